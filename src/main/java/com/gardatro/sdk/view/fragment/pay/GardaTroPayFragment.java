/*
 * Builds the payment screen from a GardaTroPayInfo passed in the arguments: it shows the amount
 * and the description and fills a grid of payment channels from a string array resource. Clicks
 * are handled by separate listener classes. Each holds this fragment and reads or writes its
 * package-visible fields: moreButton, moreText, payInfo and the itemClicked flag. The description
 * starts at zero height. PayMoreToggleClickListener opens and closes it with
 * ExpandCollapseAnimation. PayItemClickListener starts the payment.
 */
package com.gardatro.sdk.view.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.sdk.adapter.GardaTroPayListAdapter;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.GardaTroBaseFragment;

public class GardaTroPayFragment extends GardaTroBaseFragment {

    private ImageView closeButton;
    private TextView sumMoneyText;
    ImageView moreButton;
    TextView moreText;
    private GridView channelGrid;
    GardaTroPayInfo payInfo;
    private GardaTroPayListAdapter listAdapter;

    /**
     * Set by PayItemClickListener on the first grid tap, so later taps start no second payment. It
     * starts false for each new fragment instance.
     */
    boolean itemClicked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_pay_layout"), container, false);

        // The caller must supply a GardaTroPayInfo under "info"; a missing bundle or key fails on
        // the first use of payInfo below.
        payInfo = (GardaTroPayInfo) getArguments().getSerializable("info");

        closeButton = (ImageView) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_pay_close"));
        sumMoneyText = (TextView) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_pay_sum_money"));
        moreButton = (ImageView) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_pay_more_btn"));
        moreText = (TextView) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_pay_more_text"));
        channelGrid = (GridView) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_pay_cp_list"));

		moreButton.setVisibility(View.GONE);

        /**
         * 扩大点击触区域
         */
        GardaTroUtils.expandViewTouchDelegate(moreButton, 10, 10, 10, 10);

        closeButton.setOnClickListener(new PayBackClickListener(this));

        // The amount is divided by 100.0F and shown as a float string, so a value of 1250 displays
        // as "12.5" and 100 as "1.0".
        int sumMoney = payInfo.getMoney();
        sumMoneyText.setText(sumMoney / 100.0F + "");
        moreText.setText(payInfo.getDesc());
        // Zero height is the closed state. PayMoreToggleClickListener treats height 0 as closed
        // and opens from there.
        moreText.setHeight(0);

        moreButton.setOnClickListener(new PayMoreToggleClickListener(this));

        // The grid is filled from the "ly_pay_cp_list" string array. PayItemClickListener acts
        // only on position 0 of that grid.
        listAdapter = new GardaTroPayListAdapter(getActivity(), getResources().getStringArray(GardaTroResourceUtil.getArray(getActivity(),"ly_pay_cp_list")));
        channelGrid.setAdapter(listAdapter);
        channelGrid.setOnItemClickListener(new PayItemClickListener(this));

        return view;
    }

    /**
     * Resizes a view's height linearly from startHeight to endHeight over the animation's
     * duration, and asks for a new layout on every frame.
     */
    public static class ExpandCollapseAnimation extends Animation {
        private final View view;
        private final int startHeight;
        private final int endHeight;

        public ExpandCollapseAnimation(GardaTroPayFragment payFragment, View targetView, int duration, int fromHeight, int toHeight) {
            super();
            fragment = payFragment;
            view = targetView;
            startHeight = fromHeight;
            endHeight = toHeight;
            setDuration(duration);
            // Keeps the last applied frame once the animation finishes instead of reverting it.
            setFillAfter(true);
        }

        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // With startHeight 0, endHeight 120 and interpolatedTime 0.25, the height is (int)(0 +
            // 120 * 0.25) = 30. The int cast drops any fraction.
            int height = (int)(startHeight + (endHeight - startHeight) * interpolatedTime);
            // Changing the layout params and calling requestLayout changes the real bounds rather
            // than drawing a transform. For this reason willChangeBounds returns true.
            view.getLayoutParams().height = height;
            view.requestLayout();
        }

        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        public boolean willChangeBounds() {
            return true;
        }

        final GardaTroPayFragment fragment;
    }
}
