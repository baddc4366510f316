/*
 * Keeps the services object in a private field and adds no other members.
 */
package com.eltenix.analytics.internal.modues.purchases

import com.eltenix.analytics.internal.core.IServicesFactory

internal class PurchasesLogic(
    private val servicesFactory: IServicesFactory
) : IPurchases
