/*
 * Bare implementation of IServicesFactory with no members, created directly by the tests.
 */
package com.eltenix.analytics.internal.core

internal class ServicesFactory : IServicesFactory
