package com.eltenix.analytics.external.abtest

/**
 * Implemented by the app that uses the library and handed in with the A/B test module.
 */
interface DTDRemoteConfigListener
