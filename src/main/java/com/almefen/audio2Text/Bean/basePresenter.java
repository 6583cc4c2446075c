/*
 * Keeps the view and model passed in as protected fields for subclasses.
 */
package com.almefen.audio2Text.Bean;

public  class basePresenter<V,M> {
    protected V mView;
    protected M model;
    public basePresenter(V mView,M model) {
        this.mView = mView;
        this.model = model;
    }
}
