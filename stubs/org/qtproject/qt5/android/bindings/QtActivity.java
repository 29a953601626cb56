// Stand-in for Qt's Android bindings: Qt's runtime is a host program that is not rebuilt here.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;

/**
 * The body is empty, unlike Qt's QtActivity, which loads and starts the Qt application.
 */
public class QtActivity extends Activity
{
}
