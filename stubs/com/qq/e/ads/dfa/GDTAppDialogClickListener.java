package com.qq.e.ads.dfa;

/**
 * Stand-in for the Tencent GDT ads SDK's listener of its open-or-install-app dialog.
 */
public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}
