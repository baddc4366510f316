/*
 * Keeps the services object in a private field and adds no other members.
 */
package com.eltenix.analytics.internal.modues.people

import com.eltenix.analytics.internal.core.IServicesFactory

internal class PeopleLogic(
    private val servicesFactory: IServicesFactory
) : IPeopleLogic
