/*
 * Keeps the services object in a private field and adds no other members.
 */
package com.eltenix.analytics.internal.modues.messaging

import com.eltenix.analytics.internal.core.IServicesFactory

internal class MessagingLogic(
    private val servicesFactory: IServicesFactory
) : IMessaging
