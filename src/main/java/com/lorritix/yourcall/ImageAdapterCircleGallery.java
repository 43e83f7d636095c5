/*
 * Supplies five fixed drawable images to an adapter-backed view, one square ImageView per item.
 * getView inflates the item layout only when no recycled view is passed in. It then stores the
 * layout's ImageView in a ViewHolder tag and sizes it from MenuActivity.width at that moment, so
 * recycled views keep the size they were given. Every call sets the drawable for its position.
 * getItem, getItemId and checkPosition all return an index wrapped by getPosition, not a drawable.
 */
package com.lorritix.yourcall;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fakecallprank.mallow.R;
import com.garretra.MenuActivity;

public class ImageAdapterCircleGallery extends BaseAdapter
{
    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Array order sets which drawable appears at each position, and getCount reports its length,
     * 5.
     */
    private Integer[] mImageIds =
    {
            R.drawable.g1,
            R.drawable.g2,
            R.drawable.g3,
            R.drawable.g4,
            R.drawable.g5
    };
    int width,height;


    public ImageAdapterCircleGallery(Activity context)
    {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Display display = mContext.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    public int getCount()
    {
        return mImageIds.length;
    }

    public Object getItem(int position)
    {
        return getPosition(position);
    }

    public long getItemId(int position)
    {
        return getPosition(position);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.galleryadpter, null); // child item layout
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.gf); // child image holder
            ImageAdapterCircleGallery.setimageview_firstscreen(holder.imageView); // size the child image relative to the main screen width
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // position indexes the array directly, so it must lie in 0..4, the range getCount allows;
        // no wrapping is applied here.
        holder.imageView.setImageResource(mImageIds[position]); // set child image
        return convertView;
    }

    public int checkPosition(int i)
    {
        return getPosition(i);
    }



    /**
     * Wraps indexes at or above the array length by modulo, so 7 gives 7 % 5 = 2 and 5 gives 0;
     * smaller values, negatives included, come back unchanged.
     */
    int getPosition(int i) {
        if (i >= mImageIds.length)
            return i % mImageIds.length;
        return i;
    }

    public static class ViewHolder
    {
        public ImageView imageView;
    }



    /**
     * Reads the static MenuActivity.width, which must already be set when items are built; a width
     * of 1080 gives a side of 1080 / 1.6 = 675 px, changed in place on the view's existing layout
     * params.
     */
    public static void setimageview_firstscreen(ImageView img) // square image, main screen width / 1.6
    {
        double size = MenuActivity.width / 1.6;
        img.getLayoutParams().height=(int)(float)size;
        img.getLayoutParams().width=(int)(float)size;
    }

}
