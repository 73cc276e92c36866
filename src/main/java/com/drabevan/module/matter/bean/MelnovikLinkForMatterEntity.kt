/*
 * Holds one device's id and its endpoint, function, trait and argument tree, and reads a product
 * name from it. getProductName uses the MatterToMelnovikSpec mapping to choose the path: endpoint
 * 0, then a function, then a trait, then that trait's first argument. Each step that finds no
 * match returns null.
 */
package com.drabevan.module.matter.bean

import com.drabevan.module.matter.conversion.MatterToMelnovikSpec

class MelnovikLinkForMatterEntity {

    var did: String? = null
    var eps: MutableList<EpsBean>? = null

    fun getProductName(): String?{
        if(eps == null){
            return null
        }
        // Only the entry with id 0 is searched; any other endpoint is ignored here.
        val firstList = eps!!.filter { it.id == 0 }
        if (firstList.isEmpty()) {
            return null
        }
        val list = MatterToMelnovikSpec.instance.ctf
        if(list == null){
            return null
        }
        // The ctf entry whose cId is "40" supplies both the function id and the trait id used
        // below.
        val isEmpty = list.filter { it.cId == "40" }
        if (isEmpty.isEmpty()) {
            return null;
        }
        val fid: Int? = isEmpty[0].fId?.toInt();
        // The trait id is the part before the first dot of the "3" value in aTt, so "5.2" gives 5;
        // a non-numeric part makes toInt throw.
        val attId: Int? = isEmpty[0].aTt?.get("3")?.split(".")?.firstOrNull()?.toInt();

        if(firstList[0].funcs == null){
            return null
        }

        val firstFuncList = firstList[0].funcs!!.filter{ it.id == fid }
        if (firstFuncList.isEmpty()) {
            return null;
        }
        if(firstFuncList[0].traits == null){
            return null
        }
        // A null attId matches only traits whose id is also null.
        val secondList = firstFuncList[0].traits!!.filter{ it.id == attId}
        if (secondList.isEmpty()) {
            return null
        }
        if(secondList[0].args == null){
            return null
        }
        val args = secondList[0].args
        // The value is converted with toString, so a numeric value such as 7 comes back as "7".
        return args?.get(0)?.value?.toString()
    }



                //eps list
    class EpsBean {
        var id: Int? = null
        var type: IntArray? = null
            //funcs list
        var funcs: MutableList<FuncsBean>? = null

        class FuncsBean {
            var id: Int? = null
            var traits: MutableList<TraitsBean>? = null
                            //cmds list
            var cmds: MutableList<CmdBean>? = null

            class TraitsBean {
                var id: Int? = null
                var args: MutableList<ArgsBean>? = null

                class ArgsBean {
                    var value: Any? = null
                    var id: Int? = null
                }
            }

            class CmdBean {
                var id: Int? = null
            }
        }
    }
}
