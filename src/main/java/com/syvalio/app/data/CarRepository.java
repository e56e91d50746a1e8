/*
 * Lazily created singleton that performs the user's car operations as synchronous Retrofit calls,
 * checks each response with checkError, and then keeps MemoryCache's car list in step. getAll
 * calls the server only when the cached list is empty, and register reloads the whole list.
 * delete, update, kmUpdate and setDefault change the cached entries in place. Because execute()
 * blocks, every public method has to run off the main thread.
 */
package com.syvalio.app.data;

import android.content.Context;

import com.syvalio.app.data.api.request.CarDefaultParams;
import com.syvalio.app.data.api.request.CarDeleteParams;
import com.syvalio.app.data.api.request.CarKmUpdateParams;
import com.syvalio.app.data.api.request.CarRegisterParams;
import com.syvalio.app.data.api.request.CarStatisticsParams;
import com.syvalio.app.data.api.request.CarUpdateParams;
import com.syvalio.app.data.api.request.EmptyParams;
import com.syvalio.app.data.api.response.carList.CarListResponse;
import com.syvalio.app.data.api.response.statistics.CarStatisticsResponse;
import com.syvalio.app.data.api.service.Mo2oApiService;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.data.exceptions.SFDefaultException;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.CarUsage;
import com.syvalio.app.domain.model.MonthSummary;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class CarRepository extends BaseRepository {

    private static CarRepository sInstance;

    /**
     * The first call's context and service are kept, and arguments passed on later calls are
     * ignored.
     */
    public static CarRepository getInstance(Context context, Mo2oApiService mo2oApiService) {
        if (sInstance == null) {
            sInstance = new CarRepository(context, mo2oApiService);
        }
        return sInstance;
    }

    private CarRepository (Context context, Mo2oApiService mo2oApiService) {
        super(context, mo2oApiService);
    }

    /**
     * An empty cache triggers a server fetch, so a user with no cars fetches on every call.
     */
    public List<Car> getAll() throws IOException, SFDefaultException {
        if (MemoryCache.getInstance().getCarList().isEmpty()) {
            MemoryCache.getInstance().setCarList(getAllFromServer());
        }

        return MemoryCache.getInstance().getCarList();
    }

    /**
     * Copies each usage entry into the params. After the server accepts the car, the whole list is
     * reloaded rather than the car being inserted locally.
     */
    public void register(Car car) throws IOException, SFDefaultException {
        CarRegisterParams carRegisterParams = new CarRegisterParams(car.getPlate(), car.getBrand(), car.getModel(), car.getTankCapacity(), car.getGasType(), car.getKilometers(), car.getGasConsumption(), car.getDefaultAmount());
        for (CarUsage carUsage : car.getCarUsageList()) {
            carRegisterParams.addUsage(carUsage.getUsage(), carUsage.getStartHour(), carUsage.getEndHour(), carUsage.getDays());
        }

        Response response = mo2oApiService.carRegister(carRegisterParams).execute();
        checkError(response);

        MemoryCache.getInstance().setCarList(getAllFromServer());
    }

    /**
     * The cache is changed only after checkError passes, so a rejected delete leaves the cached
     * list as it was.
     */
    public void delete(Car car) throws IOException, SFDefaultException {
        Response response = mo2oApiService.carDelete(new CarDeleteParams(car.getId())).execute();
        checkError(response);

        List<Car> localCarList = MemoryCache.getInstance().getCarList();

        for (int i = 0; i < localCarList.size(); i++) {
            Car carAux = localCarList.get(i);
            if (carAux.getId() == car.getId()) {
                MemoryCache.getInstance().getCarList().remove(carAux);
            }
        }
    }

    /**
     * Replaces the first matching cached car with the passed object at the same index, keeping the
     * order; a match at index 2 puts the new car at index 2.
     */
    public void update(Car car) throws IOException, SFDefaultException {
        CarUpdateParams carUpdateParams = new CarUpdateParams(car.getId(), car.getPlate(), car.getBrand(), car.getModel(), car.getTankCapacity(), car.getGasType(), car.getKilometers(), car.getGasConsumption(), car.getDefaultAmount());
        for (CarUsage carUsage : car.getCarUsageList()) {
            carUpdateParams.addUsage(carUsage.getUsage(), carUsage.getStartHour(), carUsage.getEndHour(), carUsage.getDays());
        }

        Response response = mo2oApiService.carUpdate(carUpdateParams).execute();
        checkError(response);

        List<Car> localCarList = MemoryCache.getInstance().getCarList();

        for (int i = 0; i < localCarList.size(); i++) {
            Car carAux = localCarList.get(i);
            if (carAux.getId() == car.getId()) {
                MemoryCache.getInstance().getCarList().remove(carAux);
                MemoryCache.getInstance().getCarList().add(i, car);
                break;
            }
        }
    }

    /**
     * Unwraps the month summary from the response body's data after checkError.
     */
    public MonthSummary getStatistics(int carID, int month, int year) throws IOException, SFDefaultException {
        Response<CarStatisticsResponse> response = mo2oApiService.carStatistics(new CarStatisticsParams(carID, month, year)).execute();
        checkError(response);

        return response.body().getResponse().getData();
    }

    /**
     * Updates kilometers on the first cached car with this id; if none matches, the cache is left
     * unchanged.
     */
    public void kmUpdate(int carID, int kms) throws IOException, SFDefaultException {
        Response response = mo2oApiService.carKmUpdate(new CarKmUpdateParams(carID, kms)).execute();
        checkError(response);

        List<Car> localCarList = MemoryCache.getInstance().getCarList();

        for (int i = 0; i < localCarList.size(); i++) {
            Car carAux = localCarList.get(i);
            if (carAux.getId() == carID) {
                carAux.setKilometers(kms);
                break;
            }
        }
    }

    /**
     * Marks only the matching car as default and clears the flag on the others; with ids 4 and 7
     * and carID 7, car 4 becomes false and car 7 true.
     */
    public void setDefault(int carID) throws IOException, SFDefaultException {
        Response response = mo2oApiService.carDefault(new CarDefaultParams(carID)).execute();
        checkError(response);

        for (Car carAux : MemoryCache.getInstance().getCarList()) {
            carAux.setDefault(carAux.getId() == carID);
        }
    }

    /**
     * - OBTENER LISTA VEHICULOS DE MI USUARIO
     * @return
     *      ListCar: Lista de vehiculos del usuario
     * @throws IOException
     * @throws SFDefaultException
     */
    private List<Car> getAllFromServer() throws IOException, SFDefaultException {
        Response<CarListResponse> response = mo2oApiService.carList(new EmptyParams()).execute();
        checkError(response);

        return response.body().getResponse();
    }
}
