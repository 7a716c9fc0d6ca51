// Stand-in for RongCloud IMKit's row-event listener type, handed to providers (the stand-in sends no row events through it).
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}
