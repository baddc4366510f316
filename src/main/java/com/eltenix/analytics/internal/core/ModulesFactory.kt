/*
 * Builds each feature module the first time it is read and returns that same instance on later
 * reads. Every module gets the shared services factory. The ab-test module also gets the event
 * controller and the optional remote config listener, and analytics gets the context. With
 * PUBLICATION, threads reading a module for the first time at the same moment may each run its
 * constructor, but only one result is kept and returned to all of them, so these constructors must
 * be able to run more than once.
 */
package com.eltenix.analytics.internal.core

import android.content.Context

import com.eltenix.analytics.external.abtest.DTDRemoteConfigListener
import com.eltenix.analytics.internal.managers.IEventController
import com.eltenix.analytics.internal.modues.abtest.AbTestLogic
import com.eltenix.analytics.internal.modues.abtest.IAbTestLogic
import com.eltenix.analytics.internal.modues.analytics.AnalyticsLogic
import com.eltenix.analytics.internal.modues.analytics.IAnalyticLogic
import com.eltenix.analytics.internal.modues.anticheat.AntiCheatLogic
import com.eltenix.analytics.internal.modues.anticheat.IAntiCheatLogic
import com.eltenix.analytics.internal.modues.messaging.IMessaging
import com.eltenix.analytics.internal.modues.messaging.MessagingLogic
import com.eltenix.analytics.internal.modues.people.IPeopleLogic
import com.eltenix.analytics.internal.modues.people.PeopleLogic
import com.eltenix.analytics.internal.modues.purchases.IPurchases
import com.eltenix.analytics.internal.modues.purchases.PurchasesLogic
import kotlin.LazyThreadSafetyMode.PUBLICATION

internal class ModulesFactory(
    servicesFactory: IServicesFactory,
    eventController: IEventController,
    remoteConfigListener: DTDRemoteConfigListener?,
    context: Context
) : IModulesFactory {

    override val abTestLogic: IAbTestLogic by lazy(PUBLICATION) {
        // remoteConfigListener may be null and is passed on unchanged.
        AbTestLogic(servicesFactory, eventController, remoteConfigListener)
    }

    override val analyticsLogic: IAnalyticLogic by lazy(PUBLICATION) {
        // The context stays held by this initializer until analyticsLogic is first read.
        AnalyticsLogic(servicesFactory, context)
    }

    override val antiCheatLogic: IAntiCheatLogic by lazy(PUBLICATION) {
        AntiCheatLogic(servicesFactory)
    }

    override val peopleLogic: IPeopleLogic by lazy(PUBLICATION) {
        PeopleLogic(servicesFactory)
    }

    override val messagingLogic: IMessaging by lazy(PUBLICATION) {
        MessagingLogic(servicesFactory)
    }

    override val purchasesLogic: IPurchases by lazy(PUBLICATION) {
        PurchasesLogic(servicesFactory)
    }

}
