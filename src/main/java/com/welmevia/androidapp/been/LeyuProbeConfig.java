package com.welmevia.androidapp.been;

/**
 * Customer-service SDK settings (gateway getLeyuProbeConfig).
 */
public class LeyuProbeConfig {
}
