/*
 * Connects MainSimpleFragment's layout to its fields and click handlers. bind looks up each view
 * by ID under source, casts it to the field's declared type and stores it on target, then attaches
 * debounced listeners that forward clicks to the fragment's handler methods. unbind sets the same
 * fields back to null. MainSimpleFragment calls ButterKnife.bind right after inflating its layout
 * and ButterKnife.unbind in onDestroyView, so the fields are usable only between those two calls.
 */
package com.prilania.cleaner.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prilania.cleaner.R;

public class MainSimpleFragment$$ViewBinder<T extends com.prilania.cleaner.fragment.MainSimpleFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view. Each quoted string only names the field or method in the
   * error raised when a lookup or cast fails. findRequiredView throws rather than returning null,
   * so every ID below must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call therefore acts on the
    // view found just before it, so a lookup and its listener must stay next to each other.
    View view;
    view = finder.findRequiredView(source, R.id.scan_progress, "field 'scanProgressLayout'");
    target.scanProgressLayout = finder.castView(view, R.id.scan_progress, "field 'scanProgressLayout'");
    view = finder.findRequiredView(source, R.id.arc_store, "field 'arcStore'");
    target.arcStore = finder.castView(view, R.id.arc_store, "field 'arcStore'");
    view = finder.findRequiredView(source, R.id.arc_process, "field 'arcProcess'");
    target.arcProcess = finder.castView(view, R.id.arc_process, "field 'arcProcess'");
    view = finder.findRequiredView(source, R.id.capacity, "field 'capacity'");
    target.capacity = finder.castView(view, R.id.capacity, "field 'capacity'");
    view = finder.findRequiredView(source, R.id.clean_up_not_required_container, "field 'cleanupNotRequiredContainer'");
    target.cleanupNotRequiredContainer = finder.castView(view, R.id.clean_up_not_required_container, "field 'cleanupNotRequiredContainer'");
    view = finder.findRequiredView(source, R.id.bottom_lin, "field 'bottom_lin'");
    target.bottom_lin = finder.castView(view, R.id.bottom_lin, "field 'bottom_lin'");
    view = finder.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClickClear'");
    target.clearButton = finder.castView(view, R.id.clear_button, "field 'clearButton'");
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap calls onClickClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickClear();
      }
    });
    view = finder.findRequiredView(source, R.id.clean_up_done_container, "field 'cleanupCompletedButtons'");
    target.cleanupCompletedButtons = finder.castView(view, R.id.clean_up_done_container, "field 'cleanupCompletedButtons'");
    view = finder.findRequiredView(source, R.id.clean_up_done, "field 'doneBtn' and method 'onCleanupDone'");
    target.doneBtn = finder.castView(view, R.id.clean_up_done, "field 'doneBtn'");
    // Same forwarding pattern as the clear button, here to onCleanupDone. The remaining listeners
    // follow it too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCleanupDone();
      }
    });
    view = finder.findRequiredView(source, R.id.cleanup_done_notice, "field 'cleanupDoneNotice'");
    target.cleanupDoneNotice = finder.castView(view, R.id.cleanup_done_notice, "field 'cleanupDoneNotice'");
    view = finder.findRequiredView(source, R.id.clean_up_rocket, "field 'doneImg'");
    target.doneImg = finder.castView(view, R.id.clean_up_rocket, "field 'doneImg'");
    view = finder.findRequiredView(source, R.id.clean_done_iv_done, "field 'imageRush'");
    target.imageRush = finder.castView(view, R.id.clean_done_iv_done, "field 'imageRush'");
    view = finder.findRequiredView(source, R.id.clean_done_iv_bg, "field 'doneRocket'");
    target.doneRocket = finder.castView(view, R.id.clean_done_iv_bg, "field 'doneRocket'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer1'");
    target.layoutContainer1 = finder.castView(view, R.id.layout_container, "field 'layoutContainer1'");
    view = finder.findRequiredView(source, R.id.layout_container2, "field 'layoutContainer2'");
    target.layoutContainer2 = finder.castView(view, R.id.layout_container2, "field 'layoutContainer2'");
    view = finder.findRequiredView(source, R.id.check_again, "field 'checkAgain' and method 'onCheckAgain'");
    target.checkAgain = finder.castView(view, R.id.check_again, "field 'checkAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckAgain();
      }
    });
    view = finder.findRequiredView(source, R.id.more_apps, "field 'moreApps' and method 'onMoreApps'");
    target.moreApps = finder.castView(view, R.id.more_apps, "field 'moreApps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreApps();
      }
    });
    // The progressBar field is declared as a plain View, so the found view is stored directly
    // without castView.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = view;
    view = finder.findRequiredView(source, R.id.progressBarText, "field 'mProgressBarText'");
    target.mProgressBarText = finder.castView(view, R.id.progressBarText, "field 'mProgressBarText'");
    view = finder.findRequiredView(source, R.id.rotate_loading, "field 'mRotateLoading'");
    target.mRotateLoading = finder.castView(view, R.id.rotate_loading, "field 'mRotateLoading'");
    view = finder.findRequiredView(source, R.id.sufix, "field 'sufix'");
    target.sufix = finder.castView(view, R.id.sufix, "field 'sufix'");
    view = finder.findRequiredView(source, R.id.textCounter, "field 'textCounter'");
    target.textCounter = finder.castView(view, R.id.textCounter, "field 'textCounter'");
    view = finder.findRequiredView(source, R.id.adsView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adsView, "field 'adView'");
    // The four IDs from here on have click handlers but no field. The view is used only to attach
    // the listener, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.clean_up_not_required, "method 'onCleanupNotRequired'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCleanupNotRequired();
      }
    });
    view = finder.findRequiredView(source, R.id.more_apps_no_junk, "method 'onMoreAppsNoJunk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreAppsNoJunk();
      }
    });
    view = finder.findRequiredView(source, R.id.rate_app, "method 'onRateApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRateApp();
      }
    });
    view = finder.findRequiredView(source, R.id.rate_app_no_junk, "method 'onRateAppNoJunk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRateAppNoJunk();
      }
    });
  }

  /**
   * Only fields are cleared here. The listeners set in bind stay on the views and still refer to
   * target for as long as those views exist.
   */
  @Override public void unbind(T target) {
    target.scanProgressLayout = null;
    target.arcStore = null;
    target.arcProcess = null;
    target.capacity = null;
    target.cleanupNotRequiredContainer = null;
    target.bottom_lin = null;
    target.clearButton = null;
    target.cleanupCompletedButtons = null;
    target.doneBtn = null;
    target.cleanupDoneNotice = null;
    target.doneImg = null;
    target.imageRush = null;
    target.doneRocket = null;
    target.header = null;
    target.layoutContainer1 = null;
    target.layoutContainer2 = null;
    target.checkAgain = null;
    target.moreApps = null;
    target.mProgressBar = null;
    target.mProgressBarText = null;
    target.mRotateLoading = null;
    target.sufix = null;
    target.textCounter = null;
    target.adView = null;
  }
}
