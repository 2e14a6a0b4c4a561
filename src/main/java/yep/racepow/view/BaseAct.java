/*
 * Base activity that wraps each activity context with the saved language before attach. It then
 * sets the layout from getLayoutId, binds views with ButterKnife and calls initView; onDestroy
 * releases the bindings.
 */
package yep.racepow.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ble.lib_base.view.LibBaseAct;

import app.language.LanguageList;
import app.language.LocaleContext;
import app.language.LocaleMapper;
import app.util.LocalStore;

public abstract class BaseAct extends LibBaseAct {
    public Unbinder unbinder;

    @Override
    public void attachBaseContext(Context newBase) {
        // The stored tag defaults to the Chinese language when none is saved.
        String language = LocalStore.getString(LocaleMapper.tag, LanguageList.chinese().getLanguage());
        // Wrap the context with the saved language, if one is set
        Context context = TextUtils.isEmpty(language) ? newBase : LocaleContext.wrapContext(newBase, language);
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before initView, or bound
        // fields are still null when subclasses use them.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public abstract void initView();

    public abstract int getLayoutId();
}
