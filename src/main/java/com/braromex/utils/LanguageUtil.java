/*
 * Reads the saved "language" code and, when it is supported, makes it both the default locale and
 * the locale of the application's resources.
 */
package com.braromex.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.braromex.ui.SettingActivity;

import java.util.Arrays;
import java.util.Locale;

public class LanguageUtil {

    /**
     * Applies the locale saved under "language" to the app's resources and returns it; null when
     * none is saved or it is not one of SettingActivity.LANGUAGE_SUPPORTED_ALIAS.
     */
    public static Locale setCurrentLanguage(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("language", null);
        // A missing setting gives null here, which the list never contains, so nothing is changed.
        if (!Arrays.asList(SettingActivity.LANGUAGE_SUPPORTED_ALIAS).contains(language)) {
            return null;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // The application context's resources are updated, so the choice applies beyond the
        // context passed in.
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return locale;
    }
}
