// Stand-in for androidx.viewbinding.ViewBinding (the Android Gradle plugin's view binding runtime,
// which no registry reachable here serves): the one member the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
