package com.anythink.core.api;

/**
 * Stand-in for TopOn's per-ad-source status listener. The stand-in has no ad sources, so it
 * reports nothing here; the app's implementations (missing from the tree) declare no overrides.
 */
public interface ATAdSourceStatusListener {
}
