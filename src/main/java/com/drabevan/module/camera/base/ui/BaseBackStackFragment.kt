/*
 * Routes the back key into this fragment's child back stack and pops child fragments from it.
 * Cached view lookup comes from delegation to AndroidExtensionsImpl.
 */
package com.drabevan.module.camera.base.ui

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment

/**
 * 允许SupportFragment中嵌套SupportFragment，并在点击back键时候弹出上一级Fragment
 * 调用findViewByIdCached查找并缓存View
 */
abstract class BaseBackStackFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {


    open fun isContainerFragment():Boolean{
        return true
    }
    /**
     * A container pops only when it has two or more children, so it keeps the last one. With a
     * count of 1 it returns false and the host handles back. Any other fragment pops while at
     * least one entry remains.
     */
    override fun onBackPressedSupport(): Boolean {
        //如果是容器，最低弹出一层
        if(isContainerFragment()){
            val count = childFragmentManager.backStackEntryCount
            if (count > 1) {
                popChild()
                return true
            }
        }else if(childFragmentManager.backStackEntryCount>0){
            //普通fragment，空的了就pop出去
            popChild()
            return true
        }
         return false
    }

}
