// Stand-in for react-native-cardview (com.kishanjvaghela, npm ships no Maven artifact): a CardView for React Native pages.
package com.kishanjvaghela.cardview;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNCardViewManager extends ViewGroupManager<CardView> {

    @Override
    public String getName() {
        return "RNCardView";
    }

    @Override
    protected CardView createViewInstance(ThemedReactContext reactContext) {
        return new CardView(reactContext);
    }

    @ReactProp(name = "cornerRadius", defaultFloat = 0f)
    public void setCornerRadius(CardView view, float cornerRadius) {
        view.setRadius(PixelUtil.toPixelFromDIP(cornerRadius));
    }

    @ReactProp(name = "cardElevation", defaultFloat = 0f)
    public void setCardElevation(CardView view, float elevation) {
        view.setCardElevation(PixelUtil.toPixelFromDIP(elevation));
    }

    @ReactProp(name = "cardMaxElevation", defaultFloat = 0f)
    public void setCardMaxElevation(CardView view, float elevation) {
        view.setMaxCardElevation(PixelUtil.toPixelFromDIP(elevation));
    }

    @ReactProp(name = "useCompatPadding", defaultBoolean = false)
    public void setUseCompatPadding(CardView view, boolean useCompatPadding) {
        view.setUseCompatPadding(useCompatPadding);
    }

    @Override
    @ReactProp(name = "backgroundColor", defaultInt = Color.TRANSPARENT, customType = "Color")
    public void setBackgroundColor(CardView view, int backgroundColor) {
        view.setCardBackgroundColor(backgroundColor);
    }
}
