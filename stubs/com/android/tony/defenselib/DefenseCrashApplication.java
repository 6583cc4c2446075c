// Stand-in for DefenseCrash's DefenseCrashApplication (com.android.tony.defenselib, not served by any registry):
// the Application base class MApplication extends; it adds nothing to Application.
package com.android.tony.defenselib;

import android.app.Application;

public class DefenseCrashApplication extends Application {
}
