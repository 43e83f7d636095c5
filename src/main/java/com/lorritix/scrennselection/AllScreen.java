/*
 * Shows a grid of ten preview images; tapping one saves a screen number through Savedata, writes a
 * matching label into MainActivityFackCall's static screenslectio view, calls Startmenu.full_add
 * and closes. onCreate decodes the bitmaps, wraps each in an Itemscreenslection with an empty
 * caption, and hands the list to CustomGridViewAdapter, so a grid position equals the index in
 * gridArray. The click listener maps that position to the saved number and the label.
 */
package com.lorritix.scrennselection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorritix.yourcall.Startmenu;
import com.fakecallprank.mallow.R;
import com.garretra.MainActivityFackCall;
import com.garretra.Savedata;

import java.util.ArrayList;

public class AllScreen extends Activity {
	GridView gridView;
	ArrayList<Itemscreenslection> gridArray = new ArrayList<Itemscreenslection>();
	CustomGridViewAdapter customGridAdapter;
	/**
	 * Holds this activity so the anonymous click listener can pass it as a Context, since inside
	 * the listener this refers to the listener itself.
	 */
	AllScreen allScreen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scrennslectio);
		allScreen=this;
		Bitmap s1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.s1);
		Bitmap s2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.s2);
	
		Bitmap s3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.s3);
		Bitmap s5 = BitmapFactory.decodeResource(getResources(),
				R.drawable.s5);
		Bitmap s4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.s4);
		Bitmap s6 = BitmapFactory.decodeResource(getResources(),
				R.drawable.s6);
		Bitmap s7 = BitmapFactory.decodeResource(getResources(),
				R.drawable.s7);
		Bitmap s8 = BitmapFactory.decodeResource(getResources(),
				R.drawable.s8);
		Bitmap s9 = BitmapFactory.decodeResource(getResources(),
				R.drawable.s9);
		Bitmap s10 = BitmapFactory.decodeResource(getResources(),
				R.drawable.s10);
		
		
		
		// The order of these adds fixes each image's grid position, and the click listener's
		// position cases rely on it. Reordering them means changing those cases too.
		gridArray.add(new Itemscreenslection(s1, ""));
		gridArray.add(new Itemscreenslection(s2, ""));
		gridArray.add(new Itemscreenslection(s3, ""));
		gridArray.add(new Itemscreenslection(s5, ""));
		gridArray.add(new Itemscreenslection(s4, ""));
		gridArray.add(new Itemscreenslection(s6, ""));
		gridArray.add(new Itemscreenslection(s7, ""));
		gridArray.add(new Itemscreenslection(s8, ""));
		gridArray.add(new Itemscreenslection(s9, ""));
		gridArray.add(new Itemscreenslection(s10, ""));

		gridView = findViewById(R.id.gridView1);
		customGridAdapter = new CustomGridViewAdapter(this,
				R.layout.row_grid, gridArray);
		gridView.setAdapter(customGridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// grid positions 3 and 4 show s5 and s4, so their screen numbers are swapped
				if(pos==3)
				{
					MainActivityFackCall.screenslectio.setText("  Android(4.1-4.3)  ");
					Savedata.savescreen_no(4, allScreen);
				}
				else if(pos==4)
				{
					MainActivityFackCall.screenslectio.setText("  Android(2.3 x)  ");
					Savedata.savescreen_no(3, allScreen);
				}
				else {
				// For every position other than 3 and 4, the saved number is the position itself,
				// from 0 through 9; for example, tapping position 7 saves 7.
				Savedata.savescreen_no(pos, allScreen);
				if(pos==0)
				{
					MainActivityFackCall.screenslectio.setText("Samsung S6");
				}
				else if(pos==1)
				{
					MainActivityFackCall.screenslectio.setText("  Samsung not4  ");
				}
				else if(pos==2)
				{
					MainActivityFackCall.screenslectio.setText(" HTC One x ");
				}
				else if(pos==5)
				{
					MainActivityFackCall.screenslectio.setText("HTC One");
				}
				else if(pos==6)
				{
					MainActivityFackCall.screenslectio.setText("Xiaomi");
				}
				else if(pos==7)
				{
					MainActivityFackCall.screenslectio.setText("HUA WEI");
				}
				else if(pos==8)
				{
					MainActivityFackCall.screenslectio.setText("MOTO X");
				}
				else if(pos==9)
				{
					MainActivityFackCall.screenslectio.setText("ASUS");
				}
				}
				// Runs after the label and number are saved, for every position. finish() then
				// closes this grid.
				Startmenu.full_add(allScreen);
				finish();
			}
		});
	}

}
