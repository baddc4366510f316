/*
 * Keeps the services object in a private field and declares no other members.
 */
package com.eltenix.analytics.internal.modues.anticheat

import com.eltenix.analytics.internal.core.IServicesFactory

internal class AntiCheatLogic(
    private val servicesFactory: IServicesFactory
) : IAntiCheatLogic
