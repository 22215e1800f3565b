package com.zenritro.sdkui.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.zenritro.cleansdk.CleanManager;

/**
 * The accessibility service declared in the manifest: hands itself to the clean engine once the
 * system binds it, and every event's node to the engine's steps.
 */
public class CtlAccessibilityService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        CleanManager.setAccessibilityService(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        CleanManager.processNodeInfo(event.getSource());
    }

    @Override
    public void onInterrupt() {
    }
}
