// Stand-in for the app's own backend: the list of each part's route classes (see BackendStandIn).
package backend;

/** Each part writes its endpoints in its own class and adds one line here. */
final class Routes {
    private Routes() {}

    static void registerAll(BackendStandIn standIn) {
        AccountRoutes.register(standIn);
        HomeRoutes.register(standIn);
        OnboardingRoutes.register(standIn);
        QuizRoutes.register(standIn);
        SettingsRoutes.register(standIn);
        AskingRoutes.register(standIn);
        ChatRoutes.register(standIn);
        TutorRoutes.register(standIn);
        CoursesRoutes.register(standIn);
        LiveRoutes.register(standIn);
        StoreRoutes.register(standIn);
        TrophyRoutes.register(standIn);
    }
}
