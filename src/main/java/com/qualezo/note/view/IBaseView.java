package com.qualezo.note.view;

/**
 * Marker of the screens a presenter reports to.
 */
public interface IBaseView {
}
