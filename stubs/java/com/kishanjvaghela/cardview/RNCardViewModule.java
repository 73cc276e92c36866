// Stand-in for react-native-cardview (com.kishanjvaghela, npm ships no Maven artifact): the module paired with the card view.
package com.kishanjvaghela.cardview;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNCardViewModule extends ReactContextBaseJavaModule {

    public RNCardViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNCardView";
    }
}
