/*
 * Defines the string codes for the smoke, gas and LPG alarm types, keeps a process-wide list of
 * alarm fragments, and builds a map from each code to its display strings. Fragments join the list
 * through addAlarmFragment and leave it through removeAlarmFragment. finishAlarmFragment pops
 * tracked fragments by class name but leaves their entries in the list, so removal is a separate
 * call. isAlarmEmpty reports whether any entries remain.
 */
package com.evririo.melnovik.alarming.event

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import me.yokeyword.fragmentation.ISupportFragment

@Keep
class AlarmType {
    companion object {
        const val SMOKE = "1"
        const val GAS = "2"
        const val LPG = "3"
        /**
         * Weak references let a tracked fragment be garbage collected. The copy-on-write list
         * hands each iterator a snapshot, so removing entries while iterating does not throw
         * ConcurrentModificationException.
         */
        val alarmFragmentList by lazy {
            CopyOnWriteArrayList<WeakReference<Fragment>>()
        }
        @JvmStatic
        fun addAlarmFragment(fragment: Fragment){
            // Compares with ==, meaning equals, and returns on the first match, so a fragment is
            // added at most once.
            alarmFragmentList.forEach {
                if (it.get() == fragment) {
                    return
                }
            }
            alarmFragmentList.add(WeakReference(fragment))
        }

        /**
         * Pops every tracked alarm fragment whose class name matches and finishes its
         * activity when only one back stack entry is left.
         */
        @JvmStatic
        fun finishAlarmFragment(fragmentName: String) {
            val fragments = alarmFragmentList.iterator()
            while (fragments.hasNext()) {
                val it = fragments.next()
                // Matches on the simple class name, so every tracked instance of that class is
                // popped, not just one.
                if (it.get()?.javaClass?.simpleName == fragmentName) {
                    if (it.get() is ISupportFragment) {
                        (it.get() as ISupportFragment).supportDelegate.pop()
                        // This is checked after the pop. When the activity's fragment manager
                        // reports exactly one back stack entry, the whole activity is finished.
                        if (it.get()?.activity?.supportFragmentManager?.backStackEntryCount == 1) {
                            it.get()?.activity?.finish()
                        }
                    }
                }
            }
        }
        /**
         * Counts raw entries, so an entry whose fragment has been collected still makes this false
         * until it is removed.
         */
        @JvmStatic
        fun isAlarmEmpty(): Boolean{
            return  alarmFragmentList.isEmpty()
        }
        @JvmStatic
        fun removeAlarmFragment(fragment: Fragment){
            val fragments = alarmFragmentList.iterator()
            while (fragments.hasNext()){
                val `fun` = fragments.next()
                if (`fun`.get() == fragment) {
                    // Removal works on the live list while the loop walks its snapshot, so each
                    // entry matching the fragment is removed.
                    alarmFragmentList.remove(`fun`)
                }
            }
        }

        /**
         * The only keys are SMOKE, GAS and LPG, so a lookup with any other code returns null.
         */
        @JvmStatic
        val alarmTypeTitle: HashMap<String , AlarmTypeTitleBean> get() {
            // A new map is built on each read, so the strings are read from the current resources
            // each time. LPG reuses the natural gas description and off hint.
            return hashMapOf(
                    SMOKE to AlarmTypeTitleBean(
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_fire),
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_fire_text_for_leave),
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_fire_list),
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_off_pop1),
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_off_hint1)
                    ),
                    GAS to AlarmTypeTitleBean(
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_natgas_badly),
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_natgas_text),
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_natgas_list),
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_off_pop4),
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_off_hint4)
                    ),
                    LPG to  AlarmTypeTitleBean(
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_lpg_serious),
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_natgas_text),
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_lpg_list),
                            LumiConfigWrapper.getApp().getString(R.string.device_lpg_alarm_off_pop4),
                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_off_hint4)
                    )
            )
        }
    }
}
