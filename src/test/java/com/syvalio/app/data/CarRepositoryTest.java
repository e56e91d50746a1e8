/*
 * Registers two cars for a fresh user and empties MemoryCache so getAll must fetch them from the
 * server, then checks their order, the default flag and the refusal of a repeated plate.
 */
package com.syvalio.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.data.exceptions.SFDefaultException;
import com.syvalio.app.domain.model.Car;

import org.junit.Test;

import java.util.List;

public class CarRepositoryTest extends ServerTestBase {

    @Test
    public void registeredCarsAreListedWithTheFirstAsDefaultAndNoPlateTwice() throws Exception {
        logInNewUser();
        addCar("1234 BCD");
        addCar("5678 FGH");
        MemoryCache.getInstance().cleanCache();
        List<Car> cars = CarRepository.getInstance(context, service).getAll();
        assertEquals(List.of("1234 BCD", "5678 FGH"), cars.stream().map(Car::getPlate).toList());
        assertTrue(cars.get(0).isDefault());
        assertFalse(cars.get(1).isDefault());
        try {
            // This plate differs from the first only in case and separator, yet the server still
            // refuses it as the same plate.
            addCar("1234-bcd");
            fail();
        } catch (SFDefaultException e) {
            assertEquals("Ya tienes un vehículo con esa matrícula", e.getMessage());
        }
    }
}
