/*
 * Builds Android widgets and LinearLayout parameters in code, so that views created
 * programmatically share one margin, button background and white text look. A service is bound to
 * one Context. Every method uses that Context both to construct views and to read dimensions and
 * colors from resources. The param helpers at the end return a new LinearLayout.LayoutParams on
 * each call, so a caller can set margins on the result without affecting other views.
 */
package com.mm.app.drinkingtime.service;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.app.drinkingtime.R;

public class MyLayoutService {

    Context context;

    /**
     * Width modes for getNormalButton. Any value other than HALF or WRAP, FULL included, falls
     * through to full width.
     */
    public static final int BUTTON_SIZE_TYPE_HALF = 1;
    public static final int BUTTON_SIZE_TYPE_WRAP = 2;
    public static final int BUTTON_SIZE_TYPE_FULL = 3;

    public MyLayoutService(Context context) {
        this.context = context;
    }

    public Button getNormalButton(int sizeType) {
        // getDimension returns pixels as a float, and the cast truncates it, so 10.5 becomes 10.
        int button_margin = (int) context.getResources().getDimension(R.dimen.button_margin);

        Button button = new Button(context);
        button.setBackgroundResource(R.drawable.custom_button);

        LinearLayout.LayoutParams params_button;
        if (sizeType==BUTTON_SIZE_TYPE_HALF) {
            // Width 0 with weight 0.5 lets the parent share out spare width by weight, so two such
            // buttons in one horizontal row each take half.
            params_button = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        } else if (sizeType==BUTTON_SIZE_TYPE_WRAP) {
            params_button = getParamsWrapWrap();
        } else {
            params_button = getParamsMatchWrap();
        }
        params_button.setMargins(button_margin, button_margin , button_margin, button_margin);
        // Horizontal padding is twice the margin and vertical padding is zero; with an 8 px margin
        // that gives 16 px on the left and right.
        button.setPadding(button_margin*2, 0, button_margin*2, 0);
        button.setLayoutParams(params_button);
        button.setTextColor(context.getResources().getColor(R.color.white));

        return  button;
    }

    public LinearLayout getContainerLayout(View view) {
        // The cast throws ClassCastException unless the view is a LinearLayout. Its existing
        // layout params are replaced, and the same instance is returned.
        LinearLayout ll_container = (LinearLayout)view;
        LinearLayout.LayoutParams params_container = getParamsMatchWrap();
        int button_margin = (int) context.getResources().getDimension(R.dimen.button_margin);
        params_container.setMargins(button_margin, button_margin , button_margin, button_margin);
        ll_container.setLayoutParams(params_container);

        return  ll_container;
    }

    public TextView getTextView() {
        TextView tv_feld = new TextView(context);

        LinearLayout.LayoutParams paramsAnweisung = getParamsMatchWrap();
        int button_margin = (int) context.getResources().getDimension(R.dimen.button_margin);
        paramsAnweisung.setMargins(button_margin, button_margin , button_margin, button_margin);

        tv_feld.setLayoutParams(paramsAnweisung);
        tv_feld.setTextColor(context.getResources().getColor(R.color.white));
        tv_feld.setGravity(Gravity.CENTER);

        return tv_feld;
    }

    public LinearLayout getDialogButtonleiste() {
        LinearLayout ll_buttonleiste = new LinearLayout(context);
        ll_buttonleiste.setOrientation(LinearLayout.HORIZONTAL);
        ll_buttonleiste.setLayoutParams(getParamsMatchWrap());
        return ll_buttonleiste;
    }

    /**
     * Builds the same row as the no-argument overload, plus a gravity that places the children
     * inside the row.
     */
    public LinearLayout getDialogButtonleiste(int gravity) {
        LinearLayout ll_buttonleiste = new LinearLayout(context);
        ll_buttonleiste.setOrientation(LinearLayout.HORIZONTAL);
        ll_buttonleiste.setLayoutParams(getParamsMatchWrap());
        ll_buttonleiste.setGravity(gravity);
        return ll_buttonleiste;
    }

    public ImageView getImageCoin() {
        ImageView iv_coin = new ImageView(context);
        int height = (int)context.getResources().getDimension(R.dimen.coin_height);
        int width = (int)context.getResources().getDimension(R.dimen.coin_width);
        LinearLayout.LayoutParams params_coin = new LinearLayout.LayoutParams(width, height);
        iv_coin.setLayoutParams(params_coin);
        return iv_coin;
    }

    public LinearLayout.LayoutParams getParamsMatchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    public LinearLayout.LayoutParams getParamsWrapWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Height 0 with weight 1 makes the view fill whatever height is left over in a vertical
     * LinearLayout.
     */
    public LinearLayout.LayoutParams getParamsWrapWeight() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f);
    }

}
