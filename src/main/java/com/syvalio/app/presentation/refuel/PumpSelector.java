/*
 * Shows a station's fuelling points as swipeable pages, one per entry in the station's fuelling
 * point list, each labelled with its fuel position number. initialize must run before the pager is
 * used, since it stores the station and callback and installs the adapter and page listener. The
 * adapter records each live page view in pageMap by position, and the selection code uses that map
 * to give the chosen page full opacity while the listener dims every child page. The callback gets
 * the selected position whether the user swipes or taps a page.
 */
package com.syvalio.app.presentation.refuel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.FuellingPoint;
import com.syvalio.app.domain.model.Station;

import java.util.HashMap;
import java.util.Map;

public class PumpSelector extends ViewPager {
    /**
     * Opacity given to pages that are not the current one.
     */
    public final static float ALPHA_UNSELECTED = 0.5f;
    /**
     * Full opacity for the current page; setAlpha takes a float, so this int becomes 1.0f.
     */
    public final static int ALPHA_SELECTED = 1;
    private Callback callback;
    private Station station;
    /**
     * Holds only the page views the adapter currently has instantiated, keyed by position;
     * destroyItem removes entries, so a lookup can return null for a page that is off screen.
     */
    private Map<Integer, View> pageMap = new HashMap<>();


    public PumpSelector(Context context) {
        super(context);
    }

    public PumpSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The station's fuelling point list drives everything: its size is the page count and its
     * index is the page position.
     */
    public void initialize(final Station station, final Callback callback) {
        this.station = station;
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callback = callback;
        addOnPageChangeListener(mOnPageChangeListener);

        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                // Position runs from 0 to getCount minus one, so it indexes the same list.
                FuellingPoint fuellingPoint = station.getFuellingPointData().get(position);

                final View view = inflater.inflate(R.layout.item_pump, container, false);


                // A null entry still gets a page, which keeps the layout's own text in place of a
                // number.
                if (fuellingPoint != null) {
                    TextView numPump = view.findViewById(R.id.pump_num_text);
                    numPump.setText(String.valueOf(fuellingPoint.getFuelPositionNumber()));
                }

                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the tap changes the page, onPageSelected invokes the callback, so
                        // it is called here only for the page already selected.
                        boolean alreadySelected = getCurrentItem() == position;
                        // When the position differs from the current item, ViewPager reports the
                        // change to onPageSelected, which dims the other pages and calls the
                        // callback. Example with three pumps and page 0 current: tapping page 2
                        // takes that path; tapping page 2 again finds alreadySelected true and
                        // calls the callback below.
                        setCurrentItem(position);
                        pageMap.get(position).setAlpha(ALPHA_SELECTED);

                        if (alreadySelected) {
                            callback.onItemSelected(position);
                        }
                    }
                });

                // The view goes into the map before it is returned, so the tap handler and the
                // listener can find it by position.
                pageMap.put(position, view);
                container.addView(view);
                return view;
            }

            @Override
            public int getCount() {
                return station.getFuellingPointData().size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                // Dropping the entry keeps pageMap limited to pages that are still attached.
                pageMap.remove(position);
            }


            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The adapter returns the page view itself as its key object, so identity
                // comparison is enough.
                return object == view;
            }
        };
        setAdapter(adapter);
    }


    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        // Only the target page is brightened here; dimming the others is left to onPageSelected.
        if (pageMap.get(item) != null) {
            pageMap.get(item).setAlpha(ALPHA_SELECTED);
        }
    }


    private OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Dims every attached child, including views the pager keeps for neighbouring pages,
            // before the selected one is brightened.
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                getChildAt(i).setAlpha(ALPHA_UNSELECTED);
            }

            if (pageMap.get(position) != null) {
                pageMap.get(position).setAlpha(ALPHA_SELECTED);
            }

            // Reports each page change, from a swipe or from setCurrentItem.
            callback.onItemSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Uses the same index as the pages, so the result is the fuelling point shown at that page.
     */
    public FuellingPoint getItemAtPosition(int position) {
        return station.getFuellingPointData().get(position);
    }

    public interface Callback {
        void onItemSelected(int position);
    }
}
