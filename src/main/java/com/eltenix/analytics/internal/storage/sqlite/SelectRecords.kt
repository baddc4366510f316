/*
 * Holds one database row as a list of named values and turns it into the domain model for a given
 * table. getEventValue looks up a single value by its name. modelCast chooses the model's init
 * function from the table name and passes this record to it.
 */
package com.eltenix.analytics.internal.storage.sqlite

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.domain.ElteNixUuid
import com.eltenix.analytics.internal.domain.DeviceIdentifiers
import com.eltenix.analytics.internal.domain.EventObject
import com.eltenix.analytics.internal.domain.Project
import com.eltenix.analytics.internal.domain.SdkTools
import com.eltenix.analytics.internal.domain.User
import com.eltenix.analytics.internal.domain.events.abTests.AbTestsExperiment
import com.eltenix.analytics.internal.domain.events.abTests.AbTestsExperimentState
import com.eltenix.analytics.internal.domain.events.abTests.AbTestsProject
import com.eltenix.analytics.internal.domain.events.autoPurchases.AutoPurchasesMark
import com.eltenix.analytics.internal.domain.events.correncyPayment.PaymentMark
import com.eltenix.analytics.internal.domain.events.correncyPayment.SubscriptionInfo
import com.eltenix.analytics.internal.domain.events.currencyAccrual.CurrencyAccrualResource
import com.eltenix.analytics.internal.domain.events.currencyAccrual.LevelResource
import com.eltenix.analytics.internal.domain.events.people.PeopleCard
import com.eltenix.analytics.internal.domain.events.reports.Report
import com.eltenix.analytics.internal.domain.events.tutorial.TutorialMark
import com.eltenix.analytics.internal.storage.EventParam

/**
 * Lookups go by name, so when data holds two entries with the same name, only the first is ever
 * seen.
 */
internal data class SelectRecords(
    val data: List<EventParam>
) {

    /**
     * Returns null when no entry has the given name.
     */
    fun getEventValue(name: String): SqlValue? = data.firstOrNull { it.name == name }?.value

    /**
     * Throws UnsupportedOperationException when the name matches none of the branches.
     */
    fun modelCast(tableName: String): DbModel {
        // Each branch tests whether the listed name contains tableName rather than whether the two
        // are equal, and the first match wins. For example, "users" fails the "projects" test and
        // matches the "users" one, giving User.init, and a shorter substring such as "user" would
        // reach User too. "abTestExperimentsState" is not contained in "abTestExperiments", so it
        // falls through to its own branch.
        return when {
            "projects".contains(tableName) -> Project.init(this)
            "users".contains(tableName) -> User.init(this)
            "deviceIdentifiers".contains(tableName) -> DeviceIdentifiers.init(this)
            "events".contains(tableName) -> EventObject.init(this)
            "reports".contains(tableName) -> Report.init(this)
            "currencyAccrualResources".contains(tableName) -> CurrencyAccrualResource.init(
                this
            )
            "levelResource".contains(tableName) -> LevelResource.init(this)
            "paymentMarks".contains(tableName) -> PaymentMark.init(this)
            "tutorialMarkEntry".contains(tableName) -> TutorialMark.init(this)
            "peopleCards".contains(tableName) -> PeopleCard.init(this)
            "sdkTools".contains(tableName) -> SdkTools.init(this)
            "elteNixUuid".contains(tableName) -> ElteNixUuid.init(this)
            "subscriptions".contains(tableName) -> SubscriptionInfo.init(this)
            "abTestProject".contains(tableName) -> AbTestsProject.init(this)
            "abTestExperiments".contains(tableName) -> AbTestsExperiment.init(this)
            "abTestExperimentsState".contains(tableName) -> AbTestsExperimentState.init(
                this
            )
            "autoPurchasesMarks".contains(tableName) -> AutoPurchasesMark.init(this)
            else -> throw UnsupportedOperationException("DbModel with tableName $tableName has no associated object")
        }
    }

}
