/*
 * Hands the Context passed to its constructor to the injection graph under the injector's Context
 * qualifier, returning that same instance on every call.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import android.content.Context;

import dagger.Provides;

@dagger.Module
public class ContextModule {

    private final Context mContext;

    public ContextModule(Context context) {
        mContext = context;
    }

    @Provides
    @gov.norrerix.it.learningenglish.injector.Context
    Context provideContext() {
        return mContext;
    }

}
