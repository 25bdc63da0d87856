/*
 * An empty home-screen fragment built on BaseFragment with no members.
 */
package com.zalrevik.smart.ui.fragment

import com.zalrevik.smart.base.BaseFragment

class HomeFragment : BaseFragment() {

}
