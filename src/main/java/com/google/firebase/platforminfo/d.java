/*
 * Acts as a component factory whose mode field do_ picks one of two behaviours in for_. Mode 0
 * reads a platform detail, chosen by the extractor's kind, from the Context in the container and
 * returns it as an a_2 named final_. Any other mode runs the wrapped component's own factory
 * inside a system trace section named final_.
 */
package com.google.firebase.platforminfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.android.exoplayer2.n_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.f;

public final class d implements f {
    public final int do_;
    public final String final_;
    public final Object strictfp_;

    public d(String name, Object value, int type) {
        this.do_ = type;
        this.final_ = name;
        this.strictfp_ = value;
    }

    @Override
    public final Object for_(com.google.firebase.crashlytics.internal.persistence.c container) {
        // Mode 0 expects strictfp_ to hold an e_2; any other mode expects a components b.
        switch (this.do_) {
            case 0:
                e_2 extractor = (e_2) this.strictfp_;
                Context context = (Context) container.do_(Context.class);
                int kind = ((n_2) extractor).do_;
                // The value stays empty when a lookup finds nothing, such as missing application
                // info or no installer.
                String value = "";
                switch (kind) {
                    // Gives targetSdkVersion as text, for example "33".
                    case 8:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    case 9:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            value = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        break;
                    // Checks tv, then watch, then automotive, then embedded, and the first match
                    // wins. Embedded is checked only from API 26, so a plain phone leaves the
                    // value empty.
                    case 10:
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (!context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            if (!context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                if (!context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                    if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                        value = "embedded";
                                    }
                                } else {
                                    value = "auto";
                                }
                            } else {
                                value = "watch";
                            }
                        } else {
                            value = "tv";
                        }
                        break;
                    // Any other kind reports the installer package name passed through
                    // FirebaseCommonRegistrar.do_; a null installer leaves the value empty.
                    default:
                        String str = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (str != null) {
                            value = FirebaseCommonRegistrar.do_(str);
                        }
                        break;
                }
                return new a_2(this.final_, value);
            default:
                com.google.firebase.components.b component = (com.google.firebase.components.b) this.strictfp_;
                // The finally block closes the trace section even when the factory throws, keeping
                // begin and end calls paired.
                try {
                    Trace.beginSection(this.final_);
                    return component.case_.for_(container);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
