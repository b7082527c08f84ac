/*
 * Empty marker interface that OnScrollTitleExtendedListener extends.
 */
package com.tornerio.view;

public interface ScrollTitleListenerBase
{
}
