package app.core.main.mvp.model;

/**
 * Request model held by its presenter; the presenter sends its requests itself, so it has no members.
 */
public class ReturnApplyApi {
}
