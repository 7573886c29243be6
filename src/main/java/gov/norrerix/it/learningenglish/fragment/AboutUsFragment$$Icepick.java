/*
 * Saves AboutUsFragment's information field into a Bundle as a Parcelable under the key
 * "information", and restores it from there. restore returns early on a null Bundle and leaves the
 * field as it was. Otherwise restore reads the field before the parent injector runs, while save
 * lets the parent write first.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;


import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AboutUsFragment$$Icepick<T extends AboutUsFragment>
extends Injector.Object<T> {
private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.AboutUsFragment$$Icepick.", BUNDLERS);

@Override
public void restore(T target, Bundle state) {
    if (state == null) {
        return;
    }
    target.information = H.getParcelable(state, "information");
    super.restore(target, state);
}

@Override
public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "information", target.information);
}

}
