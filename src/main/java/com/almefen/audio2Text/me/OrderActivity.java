/*
 * Shows a two-page order screen whose pages are a consume view and a top-up view, switched by
 * tapping two tab labels or by swiping. Tapping and swiping share one path: onViewClicked restyles
 * the tabs and calls selectPosition, and the page-change listener feeds the selected page back
 * into onViewClicked as if its tab had been tapped. onCreate must bind views before createView and
 * createEvent, since both use viewPage.
 */
package com.almefen.audio2Text.me;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.widget.ConsumeView;
import com.almefen.audio2Text.widget.TopUpView;
import com.almefen.audio2Text.widget.mViewPager;
import com.almefen.audio2Text.widget.pagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends baseActivity{

    TextView orderTab0;
    TextView orderTab1;
    mViewPager viewPage;
    private List<View> viewList;
    private pagerAdapter adapter;
    private ConsumeView consumeView;
    private TopUpView topUpView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        createView();
        createEvent();
    }



    private void createView() {
        viewList = new ArrayList<>();
        consumeView = new ConsumeView(this);
        topUpView = new TopUpView(this);
        // Adapter positions follow list order: position 0 is consumeView and 1 is topUpView,
        // matching tab 0 and tab 1.
        viewList.add(consumeView);
        viewList.add(topUpView);
        adapter = new pagerAdapter(viewList);
        viewPage.setAdapter(adapter);
        // With only two pages, a limit of one keeps the other page alive, so neither is rebuilt on
        // switching.
        viewPage.setOffscreenPageLimit(1);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
                // The selected tab gets the select drawable and white text, and the other gets the
                // unselected drawable and the theme color; the tab1 case mirrors this.
                case R.id.order_tab0:
                orderTab0.setBackground(getResources().getDrawable(R.drawable.select_order_left));
                orderTab1.setBackground(getResources().getDrawable(R.drawable.no_select_order_right));
                orderTab0.setTextColor(getResources().getColor(R.color.white));
                orderTab1.setTextColor(getResources().getColor(R.color.themcolor));
                selectPosition(0);
            break;
                case R.id.order_tab1:
                    orderTab0.setBackground(getResources().getDrawable(R.drawable.no_select_order_left));
                    orderTab1.setBackground(getResources().getDrawable(R.drawable.select_order_right));
                    orderTab0.setTextColor(getResources().getColor(R.color.themcolor));
                    orderTab1.setTextColor(getResources().getColor(R.color.white));
                    selectPosition(1);
            break;
            default:
                break;
        }
    }

    private void createEvent() {
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as tab 1, which matches the two pages added in
                // createView.
                onViewClicked(position == 0 ? orderTab0 : orderTab1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    public void selectPosition(int position) {
        viewPage.setCurrentItem(position);
    }

}
