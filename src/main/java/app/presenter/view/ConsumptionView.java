/*
 * Consumption callbacks: a ConsumptionDto, a ConsumptionRankDto ranking list, an empty-state
 * message, notices, errors with an int flag, and loading end.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.ConsumptionDto;
import com.ralnenor.yixiang.model.ConsumptionRankDto;

import java.util.List;

import app.contract.Payload;

public interface ConsumptionView extends Payload {

    void showRanks(List<ConsumptionRankDto> list);

    void showEmpty(String s);

    void showError(int cacheFlag, String string);

    void showConsumption(ConsumptionDto dto);

    void showNotice(String string);

    void hideLoading();
}
