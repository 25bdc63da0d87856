/*
 * Holds a process-wide nullable reference to the location service, set to null by its onDestroy.
 */
package com.zalrevik.smart.service

var mLocationService: LocationService? = null
