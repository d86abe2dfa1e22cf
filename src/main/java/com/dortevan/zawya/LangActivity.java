/*
 * Base activity that applies the app's chosen language before any resources load.
 * attachBaseContext reads the language preference, which defaults to the default locale's
 * language, and wraps the incoming context in a configuration for that locale. onCreate then sets
 * the subclass layout and keeps the support fragment manager. The Up button finishes the activity.
 */
package com.dortevan.zawya;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.dortevan.zawya.settings.SettingsFragment;
import com.dortevan.zawya.utils.LocaleUtils;

import java.util.Locale;

// Subclasses provide their layout through getContentViewId()
public abstract class LangActivity extends AppCompatActivity {

    private static final String TAG = LangActivity.class.getSimpleName();

    @SuppressWarnings("unused")
    protected FragmentManager mFragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // attachBaseContext runs before onCreate, so this layout is inflated with the wrapped
        // locale's resources.
        setContentView(getContentViewId());

        // Assign all neccessary global components
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public abstract int getContentViewId();

    @Override
    protected void attachBaseContext(Context newBase) {
        final String lang = PreferencesManager.getRealPreference(newBase, "language", LocaleUtils.getDefaultLocale(newBase).getLanguage());
        // An empty preference leaves the context as the system passed it.
        if (!TextUtils.isEmpty(lang)) {
            super.attachBaseContext(wrap(newBase, lang));
        } else super.attachBaseContext(newBase);
    }

    private ContextWrapper wrap(Context context, @Nullable String language) {

        final Locale systemLocale = LocaleUtils.getSystemLocale(context);

        Locale defaultLocale = Locale.getDefault();

        // Only a language that differs from the system locale's language gets a new configuration.
        // A matching language just resets the JVM default to the system locale if the two differ.
        if (!TextUtils.equals(language, systemLocale.getLanguage())) {
            Locale locale = new Locale(language);

            // Arabic uses the settings screen's predefined locale instead of a language-only
            // Locale.
            if (language.equals(SettingsFragment.ARABIC_LOCALE.getLanguage())) {
                locale = SettingsFragment.ARABIC_LOCALE;
            }

            // This changes the process-wide default too, which affects locale-dependent formatting
            // outside this context.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleUtils.setSystemLocale(config, locale);
            } else {
                LocaleUtils.setSystemLocaleLegacy(config, locale);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On API 17 and up, a new context carries the configuration. Older versions update
                // the existing resources in place.
                context = context.createConfigurationContext(config);
            } else {
                context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
            }
        } else if (!defaultLocale.equals(systemLocale)) {
            Locale.setDefault(systemLocale);
        }

        return new ContextWrapper(context);
    }
}
