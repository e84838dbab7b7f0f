/*
 * Holds a tab's icon resource, title and mutable attach flag.
 */
package com.model.cjx.base.bean

class TabBean(val icon:Int,val title:String,var attach:Boolean=false)
