/*
 * HomePresenter calls onLoading and onHideLoading through its View around each request.
 */
package app.prineria.mcity.cirebon.base;

/**
 * States every MVP view answers to.
 */
public interface BaseView {
    void onErrorConnection();
    void onLoading();
    void onHideLoading();
    void onAuthFailed(String message);
}
