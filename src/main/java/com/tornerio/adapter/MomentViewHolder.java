/*
 * Caches a recycled row's MomentsDynamicView for DynamicCircleAdapter.
 */
package com.tornerio.adapter;

import com.tornerio.view.MomentsDynamicView;

class MomentViewHolder {
   MomentsDynamicView momentView;
}
