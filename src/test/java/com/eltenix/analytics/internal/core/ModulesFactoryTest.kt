/*
 * Checks that each of the six ModulesFactory properties yields its expected module class and
 * returns the same object when it is read a second time.
 */
package com.eltenix.analytics.internal.core

import com.eltenix.analytics.internal.managers.EventController
import com.eltenix.analytics.internal.modues.abtest.AbTestLogic
import com.eltenix.analytics.internal.modues.analytics.AnalyticsLogic
import com.eltenix.analytics.internal.modues.anticheat.AntiCheatLogic
import com.eltenix.analytics.internal.modues.messaging.MessagingLogic
import com.eltenix.analytics.internal.modues.people.PeopleLogic
import com.eltenix.analytics.internal.modues.purchases.PurchasesLogic
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModulesFactoryTest {
    @Test
    fun makesEachModuleOnceOnFirstRead() {
        // RuntimeEnvironment.getApplication supplies the Robolectric application object as the
        // last argument.
        val factory = ModulesFactory(ServicesFactory(), EventController(), null, RuntimeEnvironment.getApplication())

        // Property references let one loop cover all six; each property is read once for the type
        // check and again for the identity check.
        mapOf(
            ModulesFactory::abTestLogic to AbTestLogic::class,
            ModulesFactory::analyticsLogic to AnalyticsLogic::class,
            ModulesFactory::antiCheatLogic to AntiCheatLogic::class,
            ModulesFactory::peopleLogic to PeopleLogic::class,
            ModulesFactory::messagingLogic to MessagingLogic::class,
            ModulesFactory::purchasesLogic to PurchasesLogic::class
        ).forEach { (property, moduleClass) ->
            val module = property.get(factory)
            assertTrue(property.name, moduleClass.isInstance(module))
            // assertSame compares identity, so a property that built a new module on each read
            // would fail here.
            assertSame(property.name, module, property.get(factory))
        }
    }
}
