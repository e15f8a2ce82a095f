package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.air.stepaward.base.bean.MainTabBean;

/**
 * What the tab bar asks of its manager when a tab is clicked.
 */
public interface TabTrigger {

    int getSelectedTabIndex();

    boolean isEmptyTabType(int type);

    void setTabSelection(int position);

    boolean handleCustomTab(@NonNull MainTabBean selected, Context context);

    boolean isAdSupported();

    boolean interceptTabClick(Context context, int position);
}
