/*
 * Collects string literals that spell out names and values, grouped by constant prefix: K_ for
 * state and option words such as "Locked" or "Playing", F_ for feature names, IR_ for digit-string
 * codes, T_ for attribute names, C_ for command names and DT_ for device-type names. Every field
 * is a public static final String set from a literal, so each is a compile-time constant that
 * javac copies into the classes that read it. A changed value reaches those classes only once they
 * are recompiled. There are no methods and no mutable state, so no call order applies.
 */
package com.drabevan.module.alink;

import org.jetbrains.annotations.NotNull;

/**
 * Final and without a declared constructor, so Java supplies a public no-argument one; an instance
 * would carry nothing, as every member is static.
 */
public final class EndpintConstantKt {
   @NotNull
   public static final String K_PLAY = "Play";
   @NotNull
   public static final String K_STOP = "Stop";
   @NotNull
   public static final String K_PAUSE = "Pause";
   @NotNull
   public static final String K_NEXT = "Next";
   @NotNull
   public static final String K_PREVIOUS = "Previous";
   @NotNull
   public static final String K_REWINDING = "Rewinding";
   @NotNull
   public static final String K_FAST_FORWARDING = "FastForwarding";
   /**
    * Name and value point different ways: K_LEFT holds "LeftToRight", K_RIGHT holds "RightToLeft"
    * and K_BOTH_SIDES holds "LeftRight", so matching a received string has to use these exact
    * values rather than the constant names.
    */
   @NotNull
   public static final String K_LEFT = "LeftToRight";
   @NotNull
   public static final String K_RIGHT = "RightToLeft";
   /**
    * The value has a lowercase "f", and String.equals is case-sensitive, so "RemoteFeeding" does
    * not match this constant while equalsIgnoreCase would.
    */
   @NotNull
   public static final String K_REMOTE_FEEDING = "Remotefeeding";
   /**
    * "Camera" is also the value of F_CAMERA and DT_CAMERA, so a bare "Camera" string cannot show
    * which of the three roles it belongs to, and no single switch can use two of these constants
    * as case labels, since duplicate labels do not compile.
    */
   @NotNull
   public static final String K_CAMERA = "Camera";
   /**
    * These are capitalized words, not Java boolean text: String.valueOf(true) gives "true", which
    * does not equal K_TRUE, while Boolean.parseBoolean ignores case and turns "True" into true and
    * "False" into false.
    */
   @NotNull
   public static final String K_FALSE = "False";
   @NotNull
   public static final String K_TRUE = "True";
   @NotNull
   public static final String K_UP = "Up";
   /**
    * K_ON and K_OFF have the same text as the command constants C_ON and C_OFF, so equals alone
    * cannot tell a reported state from a command name.
    */
   @NotNull
   public static final String K_ON = "On";
   @NotNull
   public static final String K_OFF = "Off";
   @NotNull
   public static final String K_DRY = "Dry";
   @NotNull
   public static final String K_HEAT = "Heat";
   @NotNull
   public static final String K_COOL = "Cool";
   /**
    * K_FAN shares "Fan" with DT_FAN, so the same duplicate-label rule as for "Camera" applies when
    * both appear in one switch.
    */
   @NotNull
   public static final String K_FAN = "Fan";
   @NotNull
   public static final String K_AUTO = "Auto";
   /**
    * Same text as DT_AIR_CONDITIONER, so the two compare equal.
    */
   @NotNull
   public static final String K_AIR_CONDITIONER = "AirConditioner";
   /**
    * Three distinct lock words; a test against K_LOCKED alone by equals returns false for
    * "NotFullyLocked", so that value lands wherever the not-locked branch goes.
    */
   @NotNull
   public static final String K_LOCKED = "Locked";
   @NotNull
   public static final String K_UNLOCKED = "Unlocked";
   @NotNull
   public static final String K_NOT_FULLY_LOCKED = "NotFullyLocked";
   /**
    * These six values, from K_DOOR_OPEN through K_DOOR_AJAR, all start with "Door", so a
    * startsWith("Door") test matches each of them, and also "DoorLock" and "DoorState" from the
    * F_, T_ and DT_ groups.
    */
   @NotNull
   public static final String K_DOOR_OPEN = "DoorOpen";
   @NotNull
   public static final String K_DOOR_CLOSED = "DoorClosed";
   @NotNull
   public static final String K_DOOR_JAMMED = "DoorJammed";
   @NotNull
   public static final String K_DOOR_FORCED_OPEN = "DoorForcedOpen";
   @NotNull
   public static final String K_DOOR_UNSPECIFIED_ERROR = "DoorUnspecifiedError";
   @NotNull
   public static final String K_DOOR_AJAR = "DoorAjar";
   /**
    * K_UNKNOWN is a third value beside "Online" and "Offline", so a two-way if/else on K_ONLINE
    * puts "Unknown" on the same side as "Offline".
    */
   @NotNull
   public static final String K_ONLINE = "Online";
   @NotNull
   public static final String K_OFFLINE = "Offline";
   @NotNull
   public static final String K_UNKNOWN = "Unknown";
   /**
    * Command and state words here differ by a letter or two: K_PAUSE "Pause" versus K_PAUSED
    * "Paused", K_STOP "Stop" versus K_STOPPED "Stopped", and mixing them up makes equals return
    * false without any error.
    */
   @NotNull
   public static final String K_START_OVER = "StartOver";
   @NotNull
   public static final String K_SEEK = "Seek";
   @NotNull
   public static final String K_BUFFERING = "Buffering";
   @NotNull
   public static final String K_PAUSED = "Paused";
   @NotNull
   public static final String K_STOPPED = "Stopped";
   @NotNull
   public static final String K_PLAYING = "Playing";
   /**
    * K_SLEEP, K_SLEEP_2 and F_SLEEP all hold "Sleep"; equals cannot tell them apart, and only one
    * of them can be a case label in a given switch.
    */
   @NotNull
   public static final String K_SLEEP = "Sleep";
   @NotNull
   public static final String K_COLOR = "Color";
   /**
    * The value is "ColorTemperature", the same text as T_COLOR_TEMPERATURE, and not "Temperature",
    * which is F_TEMPERATURE.
    */
   @NotNull
   public static final String K_TEMPERATURE = "ColorTemperature";
   @NotNull
   public static final String K_SLEEP_2 = "Sleep";
   @NotNull
   public static final String K_AWAKE = "Awake";
   @NotNull
   public static final String K_SHANGRILA_BLIND = "ShangrilaBlind";
   @NotNull
   public static final String K_VENETIAN_BLIND = "VenetianBlind";
   @NotNull
   public static final String K_VERTICAL_VENETIAN_BLIND = "VerticalVenetianBlind";
   @NotNull
   public static final String K_CURTAIN = "Curtain";
   @NotNull
   public static final String K_ZEBRA_BLIND = "ZebraBlind";
   @NotNull
   public static final String K_ROLLER_SHADE = "RollerShade";
   @NotNull
   public static final String K_BOTH_SIDES = "LeftRight";
   @NotNull
   public static final String K_ENABLE_REMOTE_CONTROL = "EnableRemoteControl";
   @NotNull
   public static final String K_LINKED_STATE = "LinkedState";
   @NotNull
   public static final String K_VENDOR_ID = "VendorId";
   /**
    * Feature names start here; several equal a DT_ value ("Button", "Cube", "Knob", "Camera",
    * "DoorLock", "WindowCovering" and "PetFeeder"), so a HashMap keyed only by the string keeps
    * one entry for each such pair.
    */
   @NotNull
   public static final String F_BASIC_INFORMATION = "BasicInformation";
   @NotNull
   public static final String F_IDENTIFY = "Identify";
   @NotNull
   public static final String F_DESCRIPTOR = "Descriptor";
   /**
    * The value differs from the name: F_BRIGHTNESS_CONTROL holds "LevelControl", and F_THERMOSTAT
    * below holds "HeaterCooler", the same stem as T_THERMOSTAT_MODE ("HeaterCoolerMode") but not
    * the "Thermostat" of DT_THERMOSTAT.
    */
   @NotNull
   public static final String F_BRIGHTNESS_CONTROL = "LevelControl";
   @NotNull
   public static final String F_COLOR_CONTROL = "ColorControl";
   @NotNull
   public static final String F_THERMOSTAT = "HeaterCooler";
   @NotNull
   public static final String F_FAN_CONTROL = "FanControl";
   @NotNull
   public static final String F_DOOR_LOCK = "DoorLock";
   @NotNull
   public static final String F_TEMPERATURE = "Temperature";
   @NotNull
   public static final String F_OCCUPANCY_SENSING = "OccupancySensing";
   /**
    * F_PRESSURE and F_CURRENT_PRESSURE are separate strings, but
    * "CurrentPressure".contains("Pressure") is true, so a contains test on F_PRESSURE matches
    * both.
    */
   @NotNull
   public static final String F_PRESSURE = "Pressure";
   @NotNull
   public static final String F_CURRENT_PRESSURE = "CurrentPressure";
   @NotNull
   public static final String F_RELATIVE_HUMIDITY = "Relative Humidity";
   @NotNull
   public static final String F_ILLUMINANCE = "Illuminance";
   @NotNull
   public static final String F_AIR_QUALITY = "AirQuality";
   @NotNull
   public static final String F_CO2 = "CO2";
   @NotNull
   public static final String F_CONTACT = "Contact";
   @NotNull
   public static final String F_GAS = "Gas";
   /**
    * The value is "WindowCovering", without the "s" of the constant name, and equals
    * DT_WINDOW_COVERING.
    */
   @NotNull
   public static final String F_WINDOWS_COVERING = "WindowCovering";
   @NotNull
   public static final String F_CAMERA = "Camera";
   @NotNull
   public static final String F_KNOB = "Knob";
   @NotNull
   public static final String F_BUTTON = "Button";
   @NotNull
   public static final String F_CUBE = "Cube";
   @NotNull
   public static final String F_ATTITUDE_DETECTION = "AttitudeDetection";
   @NotNull
   public static final String F_VIBRATION = "Vibration";
   @NotNull
   public static final String F_MARS_CONFIGURATION = "MARSConfiguration";
   @NotNull
   public static final String F_PET_FEEDER = "PetFeeder";
   @NotNull
   public static final String F_PM2_5 = "PM2.5";
   @NotNull
   public static final String F_WATER_LEAK = "WaterLeak";
   @NotNull
   public static final String F_HUMAN_PRESENCE = " HumanPresence";
   @NotNull
   public static final String F_GATEWAY_PROTOCOL = "GatewayProtocol";
   @NotNull
   public static final String F_SLEEP = "Sleep";
   @NotNull
   public static final String F_SMOKE = "Smoke";
   @NotNull
   public static final String F_ENDPOINT_LABEL = "EndpointLabel";
   @NotNull
   public static final String F_MEDIA_PLAYBACK = "MediaPlayback";
   @NotNull
   public static final String F_POWER_SOURCE = "PowerSource";
   /**
    * The value "OutPut" has a capital P; with case-sensitive equals, "Output" does not match it.
    */
   @NotNull
   public static final String F_OUT_PUT = "OutPut";
   @NotNull
   public static final String F_ENERGY_MANAGEMENT = "EnergyManagement";
   @NotNull
   public static final String F_SWEEPER = "Sweeper";
   @NotNull
   public static final String F_IR_CONTROL = "IRControl";
   @NotNull
   public static final String F_LIFTER = "Lifter";
   @NotNull
   public static final String F_GARAGE_DOOR_OPENER = "GarageDoorOpener";
   @NotNull
   public static final String F_LOCATION = "Location";
   /**
    * The IR_ values are decimal digit strings rather than ints, so IR_POWER.equals(1) is false
    * because an Integer never equals a String, while Integer.parseInt(IR_POWER) gives 1 and
    * Integer.parseInt(IR_WIND_SPEED) gives 5.
    */
   @NotNull
   public static final String IR_POWER = "1";
   @NotNull
   public static final String IR_MODE = "2";
   @NotNull
   public static final String IR_TEMP_ADD = "3";
   @NotNull
   public static final String IR_TEMP_REDUCE = "4";
   @NotNull
   public static final String IR_WIND_SPEED = "5";
   @NotNull
   public static final String IR_PHOTOGRAPH = "9637";
   /**
    * Attribute names begin here and are compared by exact text; a few repeat other groups:
    * T_IDENTIFY equals F_IDENTIFY, T_COLOR_TEMPERATURE equals K_TEMPERATURE, and T_TRAIT_TOGGLE
    * equals C_TOGGLE.
    */
   @NotNull
   public static final String T_BUTTON_EVENT = "ButtonEvent";
   @NotNull
   public static final String T_CUBE_EVENT = "CubeEvent";
   @NotNull
   public static final String T_ROTATION_EVENT = "RotationEvent";
   @NotNull
   public static final String T_ROTATION_ANGLE = "RotationAngle";
   @NotNull
   public static final String T_ROTATION_DIRECTION = "RotationDirection";
   @NotNull
   public static final String T_IR_TYPE = "IRType";
   @NotNull
   public static final String T_SUPPORT_BLUETOOTH = "SupportBluetooth";
   @NotNull
   public static final String T_SUPPORT_ZIGBEE = "SupportZigBee";
   @NotNull
   public static final String T_ATTITUDE_DETECTED = "AttitudeDetected";
   @NotNull
   public static final String T_VIBRATION_EVENT = "VibrationEvent";
   @NotNull
   public static final String T_PRESENCE = "Presence";
   /**
    * Name and value differ here and just below: T_LEAK_STATUS is "LeakState" and T_SELECTED_SOURCE
    * is "SelectedMediaOutputSource", so a string built from the constant name would not match.
    */
   @NotNull
   public static final String T_LEAK_STATUS = "LeakState";
   @NotNull
   public static final String T_SELECTED_SOURCE = "SelectedMediaOutputSource";
   @NotNull
   public static final String T_IR_KEY = "IRKey";
   @NotNull
   public static final String T_SUPPORTED_REMOTE_FEATURES = "SupportedRemoteFeatures";
   @NotNull
   public static final String T_SELECTED_ENDPOINT_DYNAMIC = "SelectedEndpointDynamic";
   @NotNull
   public static final String T_SUPPORTED_ENDPOINT_DYNAMIC = "SupportedEndpointDynamic";
   @NotNull
   public static final String T_ENDPOINT_DYNAMIC_COUNT = "EndpointDynamicCount";
   /**
    * "EndpointArray" is a prefix of T_ENDPOINT_ARRAY_DYNAMIC's "EndpointArrayDynamic", so a
    * startsWith test on this value also matches the other.
    */
   @NotNull
   public static final String T_ENDPOINT_ARRAY = "EndpointArray";
   @NotNull
   public static final String T_CURRENT_LEVEL = "CurrentLevel";
   @NotNull
   public static final String T_ENDPOINT_ROOM_NAME = "EndpointRoomName";
   @NotNull
   public static final String T_ENDPOINT_NAME = "EndpointName";
   @NotNull
   public static final String T_ENDPOINT_STATISTICS = "EndpointStatistics";
   @NotNull
   public static final String T_ENDPOINT_VISIBILITY = "EndpointVisibility";
   @NotNull
   public static final String T_ENDPOINT_APPLIANCE_TYPE = "EndpointApplianceType";
   @NotNull
   public static final String T_LOGIN_STATE = "LoginState";
   @NotNull
   public static final String T_ENDPOINT_ARRAY_DYNAMIC = "EndpointArrayDynamic";
   @NotNull
   public static final String T_ENDPOINT_ICON = "EndpointIcon";
   @NotNull
   public static final String T_ENDPOINT_ROOM = "EndpointRoom";
   @NotNull
   public static final String T_PLAYBACK_MODE = "PlaybackMode";
   @NotNull
   public static final String T_CURRENT_PLAYBACK_STATE = "CurrentPlaybackState";
   @NotNull
   public static final String T_TARGET_PLAYBACK_STATE = "TargetPlaybackState";
   @NotNull
   public static final String T_MEDIA_INFORMATION = "MediaInformation";
   /**
    * T_DURATION holds "PlaybackDuration", not "Duration".
    */
   @NotNull
   public static final String T_DURATION = "PlaybackDuration";
   @NotNull
   public static final String T_CURRENT_POWER = "CurrentPower";
   @NotNull
   public static final String T_CUMULATIVE_ENERGY_CONSUMPTION = "CumulativeEnergyConsumption";
   @NotNull
   public static final String T_REMOTE_CONTROL_WITH_AUTH_CODE = "RemoteControlWithAuthCode";
   /**
    * Many attribute names here begin with "Current", such as "CurrentTemperature" and
    * "CurrentLevel", so startsWith(T_CURRENT_STATE) matches only this one, while
    * startsWith("Current") matches many.
    */
   @NotNull
   public static final String T_CURRENT_STATE = "CurrentState";
   @NotNull
   public static final String T_CURRENT_TEMPERATURE = "CurrentTemperature";
   @NotNull
   public static final String T_CURRENT_POSITION_PERCENTAGE = "CurrentPositionPercentage";
   @NotNull
   public static final String T_HEATING_TEMPERATURE = "HeatingTemperature";
   @NotNull
   public static final String T_COOLING_TEMPERATURE = "CoolingTemperature";
   @NotNull
   public static final String T_TARGET_POSITION_PERCENTAGE = "TargetPositionPercentage";
   @NotNull
   public static final String T_GOTO_POSITION_PERCENTAGE = "GoToPositionPercentage";
   @NotNull
   public static final String T_GOTO_MAX_POSITION_PERCENTAGE = "GoToMaxPositionPercentage";
   @NotNull
   public static final String T_GOTO_MIN_POSITION_PERCENTAGE = "GoToMinPositionPercentage";
   @NotNull
   public static final String T_OCCUPANCY = "Occupancy";
   @NotNull
   public static final String T_VOC_QUALITY = "VOCQuality";
   @NotNull
   public static final String T_REACHABLE = "Reachable";
   /**
    * T_TRAIT_ONOFF is "OnOff", distinct from the "On" of K_ON and C_ON, while T_TRAIT_TOGGLE below
    * shares "Toggle" with C_TOGGLE.
    */
   @NotNull
   public static final String T_TRAIT_ONOFF = "OnOff";
   @NotNull
   public static final String T_TRAIT_TOGGLE = "Toggle";
   @NotNull
   public static final String T_RECHARGEABLE = "Rechargeable";
   @NotNull
   public static final String T_BAT_PERCENT_REMAINING = "BatPercentRemaining";
   @NotNull
   public static final String T_BAT_CHARGE_STATE = "BatChargeState";
   /**
    * Word order differs from the neighbours: "StateOfLowBat" has no "Bat" prefix, so a
    * startsWith("Bat") scan finds T_BAT_PERCENT_REMAINING, T_BAT_CHARGE_STATE and T_BAT_QUANTITY
    * but not this one.
    */
   @NotNull
   public static final String T_BAT_LOW_STATE = "StateOfLowBat";
   @NotNull
   public static final String T_BAT_QUANTITY = "BatQuantity";
   @NotNull
   public static final String T_STOP_MOTION = "StopMotion";
   @NotNull
   public static final String T_FEED = "Feed";
   @NotNull
   public static final String T_REMOTE_UNLOCK = "RemoteUnlock";
   @NotNull
   public static final String T_THERMOSTAT_MODE = "HeaterCoolerMode";
   @NotNull
   public static final String T_AUTO_CONTROL = "AutoControl";
   @NotNull
   public static final String T_COLOR_TEMPERATURE = "ColorTemperature";
   @NotNull
   public static final String T_COLOR_MODE = "ColorMode";
   @NotNull
   public static final String T_CURRENT_HUMIDITY = "CurrentHumidity";
   @NotNull
   public static final String T_CURRENT_ILLUMINANCE = "CurrentIlluminance";
   @NotNull
   public static final String T_MOTION_DETECTED = "MotionDetected";
   /**
    * These two hold garage-door names ("CurrentGarageDoorState", "TargetGarageDoorState"),
    * distinct from the plain "DoorState" of T_DOOR_STATE further down.
    */
   @NotNull
   public static final String T_CURRENT_DOOR_STATE = "CurrentGarageDoorState";
   @NotNull
   public static final String T_TARGET_DOOR_STATE = "TargetGarageDoorState";
   @NotNull
   public static final String T_LOCK_STATE = "LockState";
   @NotNull
   public static final String T_CO2_LEVEL = "CO2Level";
   @NotNull
   public static final String T_CONTACT_SENSOR_STATE = "ContactSensorState";
   /**
    * Color-coordinate keys: "CurrentX" and "CurrentY" here, "Hue" and "Saturation" next, and
    * "CurrentR", "CurrentG" and "CurrentB" at the end of the T_ group, each a separate key.
    */
   @NotNull
   public static final String T_X_COLOR_CONTROL = "CurrentX";
   @NotNull
   public static final String T_Y_COLOR_CONTROL = "CurrentY";
   @NotNull
   public static final String T_HUE_COLOR_CONTROL = "Hue";
   @NotNull
   public static final String T_SATURATION_COLOR_CONTROL = "Saturation";
   @NotNull
   public static final String T_IDENTIFY = "Identify";
   @NotNull
   public static final String T_IDENTIFY_TIME = "IdentifyTime";
   @NotNull
   public static final String T_IDENTIFY_TYPE = "IdentifyType";
   @NotNull
   public static final String T_GAS_DETECTED = "GasDetected";
   @NotNull
   public static final String T_SMOKE_DETECTED = "SmokeDetected";
   /**
    * T_PM2_5_DENSITY and T_PM2_5_LEVEL contain a period, a regex metacharacter, so passing them as
    * a pattern to String.split or String.matches treats "." as any character unless wrapped with
    * Pattern.quote.
    */
   @NotNull
   public static final String T_CO2_DENSITY = "CO2Density";
   @NotNull
   public static final String T_PM2_5_DENSITY = "PM2.5Density";
   @NotNull
   public static final String T_PM2_5_LEVEL = "PM2.5Level";
   @NotNull
   public static final String T_GAS_DENSITY = "GasDensity";
   @NotNull
   public static final String T_CAMERA_ACTIVE_STATUS = "CameraActiveStatus";
   @NotNull
   public static final String T_P2P_CAPTURE_ENABLED = "P2PCaptureEnabled";
   @NotNull
   public static final String T_VOC_DENSITY = "VOCDensity";
   @NotNull
   public static final String T_SWEEPER_STATE = "SweeperState";
   @NotNull
   public static final String T_SAMPLED_POSITION = "SampledPosition";
   @NotNull
   public static final String T_SMOKE_DENSITY = "SmokeDensity";
   @NotNull
   public static final String T_DOOR_STATE = "DoorState";
   @NotNull
   public static final String T_SLEEP_STATE = "SleepState";
   @NotNull
   public static final String T_SLEEP_QUALITY = "SleepQuality";
   /**
    * T_SLEEP_ONBED is "OnBed", which starts with "On"; startsWith(K_ON) therefore matches it as
    * well as "On", "OnOff" and K_ONLINE's "Online".
    */
   @NotNull
   public static final String T_SLEEP_ONBED = "OnBed";
   @NotNull
   public static final String T_DURATION_OCCUPIED_WITHIN_ONE_WEEK = "DurationOccupiedWithinOneWeek";
   @NotNull
   public static final String T_DURATION_OCCUPIED_WITHIN_ONE_DAY = "DurationOccupiedWithinOneDay";
   @NotNull
   public static final String T_CURRENT_VOLTAGE = "CurrentVoltage";
   @NotNull
   public static final String T_CONFIGURATION_FLAG = "ConfigurationFlag";
   @NotNull
   public static final String T_POWER_MODE = "PowerMode";
   @NotNull
   public static final String T_WINDOW_COVERING_TYPE = "WindowCoveringType";
   @NotNull
   public static final String T_WINDOW_COVERING_MOTORS_BINDING = "WindowCoveringMotorsBinding";
   @NotNull
   public static final String T_WINDOW_COVERING_OPEN_ORIENTATION = "WindowCoveringOpenOrientation";
   @NotNull
   public static final String T_WIRED_PRESENT = "WiredPresent";
   @NotNull
   public static final String T_OCCUPANCY_SENSOR_TYPE = "OccupancySensorType";
   @NotNull
   public static final String T_R_COLOR_CONTROL = "CurrentR";
   @NotNull
   public static final String T_G_COLOR_CONTROL = "CurrentG";
   @NotNull
   public static final String T_B_COLOR_CONTROL = "CurrentB";
   /**
    * Command names; C_ON, C_OFF and C_TOGGLE repeat K_ON, K_OFF and T_TRAIT_TOGGLE, so only the
    * surrounding context decides whether "On" is a command or a state.
    */
   @NotNull
   public static final String C_SET_BRIGHTNESS = "SetBrightness";
   @NotNull
   public static final String C_ON = "On";
   @NotNull
   public static final String C_OFF = "Off";
   @NotNull
   public static final String C_TOGGLE = "Toggle";
   /**
    * The values do not follow the constant names: unlock is "UnlockDoor" and lock is "LockDoor",
    * both ending in "Door".
    */
   @NotNull
   public static final String C_MATTER_REMOTE_CONTROL_UNLOCK = "UnlockDoor";
   @NotNull
   public static final String C_MATTER_REMOTE_CONTROL_LOCK = "LockDoor";
   /**
    * Four cleaning command names, each ending in "Cleaning", so endsWith("Cleaning") picks out
    * exactly these among the C_ values.
    */
   @NotNull
   public static final String C_CONTINUE_CLEANING = "ContinueCleaning";
   @NotNull
   public static final String C_PAUSE_CLEANING = "PauseCleaning";
   @NotNull
   public static final String C_START_CLEANING = "StartCleaning";
   @NotNull
   public static final String C_STOP_CLEANING = "StopCleaning";
   /**
    * Device-type names start here; some repeat other groups, such as "AirConditioner" and "Fan"
    * from the K_ group and the feature names noted at F_BASIC_INFORMATION.
    */
   @NotNull
   public static final String DT_SWITCH = "Switch";
   @NotNull
   public static final String DT_OUTLET = "Outlet";
   @NotNull
   public static final String DT_WATER_HEATER = "WaterHeater";
   @NotNull
   public static final String DT_FLOOR_HEATING = "FloorHeating";
   @NotNull
   public static final String DT_LIGHT = "Light";
   @NotNull
   public static final String DT_SPEAKER = "Speaker";
   @NotNull
   public static final String DT_AIR_CONDITIONER = "AirConditioner";
   @NotNull
   public static final String DT_FAN = "Fan";
   @NotNull
   public static final String DT_DOOR_LOCK = "DoorLock";
   @NotNull
   public static final String DT_WINDOW_COVERING = "WindowCovering";
   /**
    * The value does not follow the constant name: DT_AIR_CLEANER is "AirPurifier", and
    * DT_PM2_5_SENSOR further down is "ParticulateMatterSensor", unlike the "PM2.5" of F_PM2_5.
    */
   @NotNull
   public static final String DT_AIR_CLEANER = "AirPurifier";
   /**
    * F_THERMOSTAT holds "HeaterCooler" instead, so the two constants whose names end in THERMOSTAT
    * never compare equal.
    */
   @NotNull
   public static final String DT_THERMOSTAT = "Thermostat";
   @NotNull
   public static final String DT_TEMPERATURE_SENSOR = "TemperatureSensor";
   @NotNull
   public static final String DT_ATMOSPHERIC_PRESSURE_SENSOR = "AtmosphericPressureSensor";
   @NotNull
   public static final String DT_HUMIDITY_SENSOR = "HumiditySensor";
   @NotNull
   public static final String DT_OCCUPANCY_SENSOR = "OccupancySensor";
   @NotNull
   public static final String DT_BUTTON = "Button";
   @NotNull
   public static final String DT_CO2_SENSOR = "CO2Sensor";
   @NotNull
   public static final String DT_CONTACT_SENSOR = "ContactSensor";
   @NotNull
   public static final String DT_CUBE = "Cube";
   @NotNull
   public static final String DT_ILLUMINANCE_SENSOR = "IlluminanceSensor";
   @NotNull
   public static final String DT_MOTION_SENSOR = "MotionSensor";
   @NotNull
   public static final String DT_CAMERA = "Camera";
   @NotNull
   public static final String DT_LOCATION_SENSOR = "LocationSensor";
   @NotNull
   public static final String DT_KNOB = "Knob";
   @NotNull
   public static final String DT_TVOC_SENSOR = "TVOCSensor";
   @NotNull
   public static final String DT_TV = "TV";
   @NotNull
   public static final String DT_VIBRATION_SENSOR = "VibrationSensor";
   @NotNull
   public static final String DT_ATTITUDE_DETECTOR = "AttitudeDetector";
   @NotNull
   public static final String DT_PM2_5_SENSOR = "ParticulateMatterSensor";
   @NotNull
   public static final String DT_IR_DEVICE = "MeldaDor";
   @NotNull
   public static final String DT_WATER_LEAK_SENSOR = "WaterLeakSensor";
   @NotNull
   public static final String DT_HUMAN_DETECTOR = "HumanDetector";
   @NotNull
   public static final String DT_SLEEP_BAND = "SleepBand";
   /**
    * "SweepingRobot" does not start with "Sweeper", so startsWith(F_SWEEPER) matches
    * T_SWEEPER_STATE's "SweeperState" but not this device type.
    */
   @NotNull
   public static final String DT_SWEEPING_ROBOT = "SweepingRobot";
   @NotNull
   public static final String DT_CLOTHEDRYING_MACHINE = "ClotheDryingMachine";
   @NotNull
   public static final String DT_ELECTRIC_COOKER = "ElectricCooker";
   @NotNull
   public static final String DT_SMARTBED = "SmartBed";
   @NotNull
   public static final String DT_PET_WATERER = "PetWaterer";
   @NotNull
   public static final String DT_PET_FEEDER = "PetFeeder";
   @NotNull
   public static final String DT_PUSHER = "Pusher";
   /**
    * "GarageDoor" is a prefix of F_GARAGE_DOOR_OPENER's "GarageDoorOpener", so startsWith on this
    * value matches both.
    */
   @NotNull
   public static final String DT_GARAGE_DOOR = "GarageDoor";
   @NotNull
   public static final String DT_PANEL = "Panel";
   @NotNull
   public static final String DT_HEARTH = "Hearth";
   @NotNull
   public static final String DT_TVBOX = "TVBox";
   @NotNull
   public static final String DT_TOWEL_RACK = "TowelRack";
   @NotNull
   public static final String DT_BATHROOM_HEATER = "BathroomHeater";
   @NotNull
   public static final String DT_VENTILATION = "Ventilation";
   @NotNull
   public static final String DT_TOILET_SEAT = "ToiletSeat";
   @NotNull
   public static final String DT_NATURAL_GAS_ALARM = "NaturalGasAlarm";
   @NotNull
   public static final String DT_SMOKE_ALARM = "SmokeAlarm";
   /**
    * Values added to any group stay compile-time constants only when set from a literal or another
    * constant expression; one computed by a method call would not be inlined and could not serve
    * as a switch case label.
    */
   @NotNull
   public static final String DT_OVEN = "Oven";
}
