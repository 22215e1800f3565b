/*
 * Declares an empty marker interface, implemented by RiseNumberTextView.
 */
package com.zenritro.sdkui.widget;

public interface Riseable
{
}
