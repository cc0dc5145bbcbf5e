/*
 * Gives a ViewPager one page per string in the list. A page is inflated and added when the pager
 * asks for its position, and removed when the pager drops it. The page view itself is returned as
 * the key object, and isViewFromObject matches it by identity.
 */
package com.app.smtech.haripath;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One scrollable page for each text of a section.
 */
public class SectionPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> pages;

    public SectionPagerAdapter(Context context, List<String> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so that the addView below is the only place the page joins
        // the container.
        View page = LayoutInflater.from(context).inflate(R.layout.page_item, container, false);
        ((TextView) page.findViewById(R.id.page_text)).setText(pages.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Read on each call, so a later change to the list needs notifyDataSetChanged before the
        // pager sees it.
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
