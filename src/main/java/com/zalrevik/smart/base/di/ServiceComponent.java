/*
 * Shares BuzScope with BuzComponent and injects the members of a LocationService via bind.
 */
package com.zalrevik.smart.base.di;

import com.zalrevik.smart.service.LocationService;

import dagger.Subcomponent;

@BuzScope
@Subcomponent
public interface ServiceComponent {
    void bind(LocationService locationService);
}
