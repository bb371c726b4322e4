/*
 * Pages through photos in a ViewPager, creating one PhotoView per url. Each view is tagged with
 * the matching entry of tags, filled by an ImageLoadTask and given the shared tap listener. Views
 * are added to and removed from the container directly, and each page's key object is its own
 * view.
 */
package com.lansano.app.android.yuntu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lansano.app.android.yuntu.photoview.OnViewTapListener;
import com.lansano.app.android.yuntu.photoview.PhotoView;

import java.util.List;

public class PicdetailPagerAdapter extends PagerAdapter {

    private List urls;
    private List tags;
    private OnViewTapListener photoListener;

    public PicdetailPagerAdapter(List urls, List tags, OnViewTapListener photoListener) {
        this.urls = urls;
    	this.tags = tags;
    	this.photoListener = photoListener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // tags needs at least as many entries as urls, because both are read at the same position.
        photoView.setTag(tags.get(position));
        new ImageLoadTask(photoView).execute((String)urls.get(position));
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setOnViewTapListener(photoListener);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This works because instantiateItem returns the view itself as the page key.
        return view == o;
    }

}
